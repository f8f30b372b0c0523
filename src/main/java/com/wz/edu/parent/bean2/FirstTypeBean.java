/*
 * Serializable dictionary entry with id, name, delete flag and an isChecked flag starting false.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;

/**
 * 功能：字典类别
 */

public class FirstTypeBean implements Serializable {

    public int id;
    public String name;
    public int deleteFlag;
    public boolean isChecked = false;
}
