/*
 * Pairs a name with an int resource id, both set at construction.
 */
package com.wz.edu.parent.bean;

public class Options {
    public Options(String name, int resourceId) {
        this.name = name;
        this.resourceId = resourceId;
    }

    public String name;
    public int resourceId;
}
