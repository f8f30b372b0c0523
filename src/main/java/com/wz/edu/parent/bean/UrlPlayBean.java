/*
 * Wraps a single URL string used for playback.
 */
package com.wz.edu.parent.bean;

public class UrlPlayBean {

    public String url;
}
