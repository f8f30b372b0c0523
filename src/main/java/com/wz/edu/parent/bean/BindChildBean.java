/*
 * Holds a bound child's student id with the school's id, name and address.
 */
package com.wz.edu.parent.bean;

public class BindChildBean{

    public String schoolName;
    public int studentId;
    public String schoolAddress;
    public int schoolId;

}
