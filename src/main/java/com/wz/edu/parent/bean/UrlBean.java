/*
 * Generic response with an int code, a message and an untyped data payload.
 */
package com.wz.edu.parent.bean;

public class UrlBean {
    public int code;
    public String msg;
    public Object data;
}
