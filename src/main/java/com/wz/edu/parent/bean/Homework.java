/*
 * A serializable homework notice for a class and student, with title, content, sender, begin and
 * end times, and its news type.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class Homework implements Serializable{

    public String beginTime;
    public int classesId;
    public String classesName;
    public String content;
    public String createTime;
    public String endTime;
    public int newsId;
    public int newsTypeId;
    public String newsTypeName;
    public int schoolId;
    public int sendId;
    public String sender;
    public int studentId;
    public String title;
    public String userPhoto;


}
