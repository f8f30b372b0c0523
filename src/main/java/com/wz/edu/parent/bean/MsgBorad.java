/*
 * A serializable message-board entry with sender and receiver names, photos and ids, reply and
 * read flags, title, creation time and a total.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class MsgBorad implements Serializable {

    public String content;
    public String receiver;
    public String senderPhoto;
    public String sender;
    public String receiverPhoto;
    public int messageId;
    public int isReply;
    public int isReaded;
    public int parentId;
    public String title;
    public String createTime;
    public int total;
    public int sendId;
    public int receiveId;

}
