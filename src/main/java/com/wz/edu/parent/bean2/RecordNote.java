/*
 * Serializable note with title, content, weather id, name and URL, creator, time strings and a
 * list of nested attachment entries.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;
import java.util.List;

public class RecordNote implements Serializable {

    public int id;
    public String title;
    public List<AttachListBean> attachList;
    public int weatherId;
    public String weatherUrl;
    public String weatherName;
    public String type;
    public int creatorId;
    public String creator;
    public String content;
    public String dtupdate;
    public String dtcreate;
    public String dtRecord;

    /**
     * Attachment tied to a record by recordId; it has the same data fields as the album attachment
     * but no selection flags.
     */
    public static class AttachListBean implements Serializable{

        public int id;
        public int recordId;
        public String attachType;
        public String attachUrl;
        public String dtcreate;
        public String imageInfo;
        public String dtcreateStr;
        public String type;
        public int deleteFlag;
    }
}
