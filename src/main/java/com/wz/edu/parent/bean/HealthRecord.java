/*
 * A serializable health record for one student: drinking, excretion, meals, hygiene, temperature,
 * emotion and other readings kept as strings, plus a photo, time, and the student, class and
 * school.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class HealthRecord implements Serializable {
    public int id;
    public String drink;
    public String excrete;
    public String foodRice;
    public String hygiene;
    public String watch;
    public String temperature;
    public String emotion;
    public String wzyk;
    public String description;
    public String photo;
    public String time;
    public int studentId;
    public String studentName;
    public String studentNo;
    public int classesId;
    public String classesName;
    public int schoolId;
    public String schoolName;
}
