/*
 * A resource entry with the same fields as FindResource except creatorPhoto and isLike, and
 * without Serializable or the label constants.
 */
package com.wz.edu.parent.bean;

public class ResourceBean  {

    public String dictName;
    public String id;
    public int dictId;
    public String resKey;
    public String name;
    public String coverKey;
    public int version;
    public String dtcreate;
    public String type;
    public int scan;
    public String coverUrl;
    public String client;
    public int star;
    public String desc;
    public int pubStatus;
    public String resUrl;
    public String spell;
    public String creatorName;
    public int creator;
}
