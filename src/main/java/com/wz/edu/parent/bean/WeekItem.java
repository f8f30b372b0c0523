/*
 * Groups a class, identified by name and id, with its list of Week entries.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

public class WeekItem implements Serializable {

    public String classesName;
    public int classesId;
    public List<Week> weeks;

}
