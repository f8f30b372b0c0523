/*
 * Groups a date string and a week number with a list of Lesson entries.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

public class Week implements Serializable {

    public String date;
    public List<Lesson> lessonList;
    public int week;

}
