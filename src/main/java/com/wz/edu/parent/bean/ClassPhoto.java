/*
 * A serializable summary of a class album: ids, creator, creation time, first picture,
 * description, school and picture count.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class ClassPhoto implements Serializable{

    public int albumId;
    public int parentId;
    public int schoolId;
    public int userId;
    public String userName;
    public String creTime;
    public String firstPic;
    public String albumDesc;
    public String schoolName;
    public String childList;
    public int picCount;
}
