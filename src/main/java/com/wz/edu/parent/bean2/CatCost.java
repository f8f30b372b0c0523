/*
 * Serializable record pairing title and header strings with an integer cost.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;

/**
 * 功能：月份类别花费
 */

public class CatCost implements Serializable {

    public String title;
    public String header;
    public int cost;

}
