/*
 * Serializable record linking a child and a creator with type, title and time strings; attachList
 * here is one plain string, not a list.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;

/**
 * 功能：成长记录全部
 */

public class RecordFirst implements Serializable {

    public int id;
    public int childId;
    public int creatorId;
    public String creator;
    public String type;
    public String title;
    public String attachList;
    public String dtupdate;
    public String dtcreate;
    public String dtRecord;
    public String childName;
}
