/*
 * Serializable user profile with identity, contact, school and domain details; the group, class
 * and student lists are held as plain strings.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;

public class parent implements Serializable {

    public int userId;
    public String userName;
    public String userPhoto;
    public String userTypeName;
    public String realname;
    public String sex;
    public String email;
    public String mobile;
    public String company;
    public String companyDoc;
    public String address;
    public String signature;
    public String birthday;
    public int signCode;
    public String lastTime;
    public String lastIp;
    public String domainId;
    public String domainName;
    public String groupList;
    public String classesList;
    public String studentList;
    public String companyId;
    public String schoolId;
    public String schoolName;
    public String schoolAddress;
    public int state;
    public String jpushKey;

    /**
     * Selection flag, false by default, kept apart from the profile data.
     */
    public boolean isSelected = false;
}
