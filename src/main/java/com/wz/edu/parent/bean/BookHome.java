/*
 * A serializable page of content entries with a total count.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

public class BookHome implements Serializable {

    public int totalCount;
    /**
     * Each constant holds its own name as its value, e.g. categoryId holds "categoryId".
     */
    public static final String categoryId = "categoryId";
    public static final String schoolAge = "schoolAge";
    public static final String subject = "subject";

    public List<ContentBean> content;

    public static class ContentBean {
        public String type;
        public String name;

        public String coverUrl;
        public int resId;

        public String category;
    }

}
