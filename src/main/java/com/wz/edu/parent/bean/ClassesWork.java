/*
 * A serializable wrapper around a single WeekItem.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class ClassesWork implements Serializable{
    public WeekItem weekItem;
}
