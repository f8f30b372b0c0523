package com.wz.edu.parent.bean;

import java.io.Serializable;

public class WeekEvlauate implements Serializable {

    public int schoolId;          //学校标识
    public int newsTypeId;        //新闻类型标识
    public String newsTypeName;   //新闻类型名称
    /**
     * newClassId is a String while classesId is an int; convert one before comparing them.
     */
    public String newClassId;         //班级Id
    public String classesName;    //班级名称
    public String title;         //新闻标题
    public String content;           //新闻内容
    public String createTime;         //创建时间
    public String photo;             //新闻相关图片
    public int sendId;               // 发布id
    public String sendName;          // 发布人
    public int newsId;               // 评论的新闻id
    public String sendPhoto;         // 评论人头像
    public int studentId;            // 学生id
    public String studentName;       // 学生姓名
    public int classesId;             // 班级id
    public int flag;                  // 0 未读 1 已读 其他的未知
}
