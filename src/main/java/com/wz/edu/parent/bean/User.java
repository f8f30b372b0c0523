/*
 * Pairs a token string with a UserBean profile.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

/**
 * 用户信息
 *
 */
public class User implements Serializable {
    public String token;
    public UserBean user;

}
