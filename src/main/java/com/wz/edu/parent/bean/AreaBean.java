/*
 * Holds an area's name and id, both kept as strings.
 */
package com.wz.edu.parent.bean;

public class AreaBean{

    public String name;
    public String id;


}
