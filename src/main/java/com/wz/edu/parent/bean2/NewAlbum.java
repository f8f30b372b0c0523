/*
 * Serializable album with id, creator, name, type, time strings and a list of nested attachment
 * entries.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：相册
 */

public class NewAlbum implements Serializable {

    public int id;
    public int creatorId;
    public String creator;
    public String name;
    public String type;
    public String dtupdate;
    public String dtcreate;
    public String dtRecord;
    public List<AttachListBean> attachList;

    /**
     * Attachment tied to a record by recordId; besides its data fields it carries two selection
     * flags, showCheck and isChecked, both starting false.
     */
    public static class AttachListBean implements Serializable {

        public int id;
        public int recordId;
        public String attachType;
        public String attachUrl;
        public String dtcreate;
        public String dtcreateStr;
        public String type;
        public String imageInfo;
        public int deleteFlag;
        public boolean showCheck = false; //是否显示选择按钮
        public boolean isChecked = false; //是否已经被选中
    }
}
