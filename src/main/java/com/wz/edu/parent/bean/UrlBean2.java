/*
 * Response whose data holds a signature, a room name and a list of live URLs.
 */
package com.wz.edu.parent.bean;

import java.util.List;

public class UrlBean2 {

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String sig;
        public String room;
        public List<String> liveUrls;
    }
}
