/*
 * Holds a QR URL string and a code string.
 */
package com.wz.edu.parent.bean;

public class erweimabean {

    public String qrUrl;
    public String code;
}
