package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean {

    public int totalCount;
    public float totalScore;


    public List<Comment> content;

    /**
     * A static nested class, so a Comment holds no reference to its CommentBean.
     * CommentBean itself does not implement Serializable.
     */
    public static class Comment implements Serializable{
        public String id;
        public int creatorId;
        public String headImgUrl;
        public String creator;
        public int score;
        public String content;
        public String createDate;
    }
}
