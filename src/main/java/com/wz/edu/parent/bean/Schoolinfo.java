/*
 * Carries one school news post: title, content, cover image, creator, school, creation and release
 * times, a release flag and a read count.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class Schoolinfo implements Serializable {

    public String newsTitle;
    public String schoolId;
    public String titleImage;
    public String newsContent;
    public int schoolInfoId;
    public String createTime;
    public String releaseTime;
    /**
     * readCount is kept as a String, unlike the int ids beside it.
     */
    public String readCount;
    public String creatorName;
    public String schoolName;
    public int isRelease;
    public int creatorId;


}
