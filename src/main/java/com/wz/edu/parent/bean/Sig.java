package com.wz.edu.parent.bean;

/**
 * IM user signature for the live chat room (live/sig).
 */
public class Sig {

    public String urlSig;
}
