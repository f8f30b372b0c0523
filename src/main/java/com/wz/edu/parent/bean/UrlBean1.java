/*
 * Response whose data holds a URL signature, its expire and init times, and an error message.
 */
package com.wz.edu.parent.bean;

public class UrlBean1 {

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String urlSig;
        public int expireTime;
        public int initTime;
        public String errMessage;
    }
}
