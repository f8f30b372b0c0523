/*
 * One timetable lesson: section, number, subject id and name, creation time, and begin and end
 * times.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class Lesson  implements Serializable{

    public int section;
    public int number;
    public String subjectName;// 科目名称
    public String beginTime;
    public int lessonId;
    public int subjectId;//  科目id
    public String createTime;
    public  String endTime;//  科目结束时间


}
