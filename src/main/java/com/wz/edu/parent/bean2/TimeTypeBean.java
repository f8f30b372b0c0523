/*
 * Serializable two-level category tree: each top entry holds a list of ChildBean entries, whose
 * own child list has no element type.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：据时间的类别
 */

public class TimeTypeBean implements Serializable {

    public int id;
    public String userId;
    public String name;
    public String headerUrl;
    /**
     * Held as a String here, while ChildBean.parentId is an int.
     */
    public String parentId;
    public int level;
    public int deleteFlag;
    public List<ChildBean> child;

    public static class ChildBean implements Serializable{

        public int id;
        public String userId;
        public String name;
        public String headerUrl;
        public int parentId;
        public int level;
        public int deleteFlag;
        public List<?> child;
    }
}
