package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean {

    public int totalCount;
    public float totalScore;


    public List<Comment> content;

    /**
     * An inner class, not static, so each Comment holds a reference to its CommentBean.
     * CommentBean itself does not implement Serializable.
     */
    public class Comment implements Serializable{
        public String id;
        public int creatorId;
        public String headImgUrl;
        public String creator;
        public int score;
        public String content;
        public String createDate;
    }
}
