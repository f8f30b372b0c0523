/*
 * Holds membership status and expiry date, both kept as strings.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class IsVip implements Serializable {

    public String isMember;

    public String expireDate;
}
