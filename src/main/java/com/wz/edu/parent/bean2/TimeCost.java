/*
 * Serializable pair of a title string and an integer cost.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;

/**
 * 功能：月状态下的类别费用
 */

public class TimeCost implements Serializable {

    public String title;
    public int cost;
}
