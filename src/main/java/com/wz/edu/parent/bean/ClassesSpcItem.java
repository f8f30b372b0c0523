/*
 * One class-space post: author photo and names, text, creation time, creator, and its list of
 * ClassesSpaceAttach entries.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class ClassesSpcItem implements Serializable {
    public int csId;
    public int classesid;
    public String photo;
    public String cnme;
    public String sname;
    public String text;
    public String createTime;
    public String createBy;
    public String createName;
    public List<ClassesSpaceAttach> attachList;



}
