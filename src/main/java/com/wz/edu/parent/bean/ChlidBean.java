/*
 * Holds a child's profile: birthday, name, sex, photo, student id and class id.
 */
package com.wz.edu.parent.bean;

/**
    * 孩子bean
 */
public class ChlidBean {
    public String birthday;
    public String studentName;
    public String sex;
    public String photo;
    public int studentid;
    public int classId;

    public ChlidBean() {
    }

    /**
     * Sets every field but classId, which stays 0 until assigned.
     */
    public ChlidBean(String birthday, String studentName, String sex, String photo, int studentid) {
        this.birthday = birthday;
        this.studentName = studentName;
        this.sex = sex;
        this.photo = photo;
        this.studentid = studentid;
    }
}
