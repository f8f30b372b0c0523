/*
 * One class-space attachment with URL, type, time length, index and image info, carrying csId and
 * caId.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class ClassesSpaceAttach implements Serializable{
    public int csId;
    public int caId;
    public String url;
    public String type;
    public String timeLength;
    public int index;
    public String imageInfo;
}
