/*
 * Keeps search keywords in a HashSet, so a repeated keyword is stored once and insertion order is
 * not kept.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.HashSet;

public class BookSearchHistory implements Serializable {
    public HashSet<String> keySet = new HashSet();
}
