/*
 * Holds another user profile shape, with uid, names, contact details, age, company fields and
 * domain fields.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class UserInformation implements Serializable {

    public int uid;
    public String username;
    public String realname;
    public String signature;
    public String address;
    public String photo;
    public String eamil;
    public int age;
    public String birthday;
    public String sex;
    public String signCode;
    public String phoneNum;
    public String company;
    public String companyId;
    public String companyDoc;
    public String domain;
    public String domainId;
    public String domainName;

    /**
     * Prints only some of the fields and labels eamil as email. It leaves out address, company,
     * companyId, companyDoc, domain, domainId and domainName.
     */
    @Override
    public String toString() {
        return "UserInformation{" +
                "birthday='" + birthday + '\'' +
                ", uid=" + uid +
                ", signature='" + signature + '\'' +
                ", sex='" + sex + '\'' +
                ", photo='" + photo + '\'' +
                ", email='" + eamil + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", signCode='" + signCode + '\'' +
                ", age=" + age +
                ", realname='" + realname + '\'' +
                ", username='" + username + '\'' +
                '}';
    }

}
