/*
 * An account and password pair, both strings.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class Login  implements Serializable{

    public String account;

    public String password;
}
