/*
 * Serializable post with creator, title, content, thumb-up count and time strings, plus lists of
 * two nested Serializable item types for attachments and replies.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：朋友圈
 */

public class FriendCircle implements Serializable {

    public String creator;
    public int creatorId;
    public String content;
    public int deleteFlag;
    public String dtCreate;
    public String dtUpdate;
    public int id;
    public int thumbupCount;
    public String title;
    public String headerPic;
    public List<AttachListBean> attachList;
    public List<ReplyListBean> replyList;
    /**
     * The element type is left open, so items can only be read as Object.
     */
    public List<?> thumbupList;

    /**
     * Attachment that points back to its post through friendCircleId.
     */
    public static class AttachListBean implements Serializable {

        public String attachUrl;
        public int friendCircleId;
        public String attachType;
        public int id;
        public String imageInfo;
    }

    /**
     * Reply that points back to its post through friendCircleId; it carries both a replyContent
     * and a content string.
     */
    public static class ReplyListBean implements Serializable {

        public String replyContent;
        public String content;
        public String creator;
        public int creatorId;
        public String dtCreate;
        public int friendCircleId;
        public int id;
    }
}
