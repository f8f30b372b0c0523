/*
 * A serializable category with id and name. Each child ChildBean keeps its parent in pid and its
 * own children as a string.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {

    public String name;
    public String id;
    public List<ChildBean> children;

    public static class ChildBean implements Serializable {
        public String children;
        public String id;
        public String name;
        public String pid;
    }
}
