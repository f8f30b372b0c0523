/*
 * Describes one VIP plan by id, duration and price.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class VipProduct implements Serializable {

    public int duration;     //时长
    public long id;
    public float price;      //开通该vip的价格
}
