/*
 * Holds the same student, class and school fields as StudentListBean, but the class name is called
 * classesName here and sex is kept raw, with no label conversion.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class StudentListBean1 implements Serializable{

    public String address;
    public String birthday;
    public int classesId;
    public String classesName;
    public String entryTime;
    public String leaveTime;
    public String mobile;
    public String photo;
    public int schoolId;
    public String schoolName;
    public String sex;
    public int studentId;
    public String studentName;
    public String studentNo;

}
