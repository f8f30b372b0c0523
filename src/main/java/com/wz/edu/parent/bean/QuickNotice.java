/*
 * A serializable notice with title, content, creator, release time and type name. It has both an
 * int id and a String noticeId.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class QuickNotice implements Serializable {

    public String content;
    public String newsTitle;
    public int id;
    public String creatorName;
    public String releaseTime;
    public String typeName;
    public String noticeId;
    public int userid;
}
