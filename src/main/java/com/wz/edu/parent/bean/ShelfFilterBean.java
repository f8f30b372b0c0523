/*
 * Describes one filter group, with an id and a name, and its child options. Each child starts with
 * id 0, isChoose false and an empty sort string.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

public class ShelfFilterBean implements Serializable {

    public long id;
    public String name;
    public List<ChildrenBean> children;

    public static class ChildrenBean implements Serializable {
        public long id = 0;
        public String name;
        public boolean isChoose = false;

        public String sort = "";
    }
}
