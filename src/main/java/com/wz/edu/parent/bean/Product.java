/*
 * A product with its id, price and duration.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class Product implements Serializable{

    public long id;
    public float price;
    public int duration;

}
