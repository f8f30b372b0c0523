/*
 * Carries an upload token, a bucket URL and a boxed time value that may be null.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class TokenBean implements Serializable{

    public String bucketUrl;
    public String uploadToken;
    public Long currentTime;
}
