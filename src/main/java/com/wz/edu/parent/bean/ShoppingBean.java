/*
 * Holds one page of purchase records: a total count and items that each describe bought media by
 * author, item count and media type.
 */
package com.wz.edu.parent.bean;

import java.util.List;

/**
 * 消费界面
 */

public class ShoppingBean {

    public int totalCount;
    public List<Item> content;

    /**
     * Non-static inner class, so each Item is tied to an enclosing ShoppingBean instance.
     */
    public class Item {

        public String coverImgUrl;
        public String dtcreate;
        public String id;

        public String author;
        public int itemSize;

        public int mediaType;          // 0专辑 1 视频 2 音频

        public String title;
    }
}
