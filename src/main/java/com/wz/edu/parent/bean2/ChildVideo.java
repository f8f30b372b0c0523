/*
 * Serializable video entry: ids, creator, cover and video URLs, record, create and update time
 * strings, remark and an integer delete flag.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;

/**
 * 功能：我的孩子视频
 */

public class ChildVideo implements Serializable {

    public int id;
    public int creatorId;
    public String creator;
    public String coverUrl;
    public String videoUrl;
    public String dtRecord;
    public String remark;
    public int deleteFlag;
    public String dtCreate;
    public String dtUpdate;
}
