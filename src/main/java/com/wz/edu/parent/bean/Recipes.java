/*
 * One school's food entry for a date and weekday, with detail text and a list of strings.
 */
package com.wz.edu.parent.bean;

import java.util.List;

public class Recipes {

    public int foodId;
    public int weekday;
    public int schoolId;
    public String foodDate;
    public String schoolName;
    public String foodDetail;
    public List<String> list;

}
