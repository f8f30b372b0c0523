/*
 * Holds one student's profile along with the student's class and school details.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class StudentListBean implements Serializable {

    public int classesId;
    public String studentNo;
    public int studentId;
    public String className;
    public String studentName;
    public String sex;
    public String mobile;
    public String address;
    public String birthday;
    public String entryTime;
    public String leaveTime;
    public String photo;
    public int schoolId;
    public String schoolName;
    public String schoolAddress;

    /**
     * Maps the raw sex code to a label: "0" gives 女, "1" gives 男, and null or any other value
     * gives an empty string. The sex field itself is left unchanged.
     */
    public String getSex() {
        if ("0".equals(sex)){
            return "女";
        }else if ("1".equals(sex)){
            return "男";
        }else{
            return "";
        }
    }
}
