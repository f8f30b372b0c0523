/*
 * Serializable cost entry with an integer cost, a type code with its name and header, year, month
 * and day as separate ints, ids for child, parent and creator, and time strings.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;

public class CostDetail implements Serializable {

    public int childId;
    public String creator;
    public int creatorId;
    public int cost;
    public int deleteFlag;
    public String dtCreate;
    public String dtUpdate;
    public String dtRecord;
    public int id;
    public int month;
    public int day;
    public int parentId;
    public String typeName;
    public String typeHeader;
    public int year;
    public int type;
}
