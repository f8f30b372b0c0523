/*
 * Holds a user's account and profile fields, the last login IP and time, company and school data,
 * and lists of linked students and classes.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 *
 *
 */
public class UserBean implements Serializable {
    public String birthday;
    /**
     * signCode is a long here, while UserInformation keeps signCode as a String.
     */
    public long signCode;
    public String ctime;
    /**
     * groupList is a single String, not a list.
     */
    public String groupList;
    public String lastIp;
    public String lastTime;
    public String mobile;
    public String sex;
    public String signature;
    public int state;
    public int userId;
    public String userName;  // 账号
    public String realname;
    public String userTypeName;
    public String userPhoto;
    public String email;
    public String company;
    public String companyId;
    public String companyDoc;
    public int schoolId;
    public String schoolName;
    public String schoolAddress;


    public List<StudentListBean> studentList;
    public List<Classes> classesList;


}
