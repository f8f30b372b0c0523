/*
 * Serializable weather entry: an id, a URL and a name.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;

public class Weather implements Serializable {

    public int id;
    public String weatherUrl;
    public String weatherName;
}
