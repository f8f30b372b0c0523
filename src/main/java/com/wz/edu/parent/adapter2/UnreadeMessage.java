/*
 * Serializable holder that pairs a user id with a count.
 */
package com.wz.edu.parent.adapter2;

import java.io.Serializable;

public class UnreadeMessage implements Serializable {

    public int userId;
    public int count;
}
