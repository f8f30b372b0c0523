/*
 * Holds search keywords in a HashSet, so a repeated keyword is stored once and no order is kept.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.HashSet;

/**
 * 保存搜索记录
 */
public class SearchHistory implements Serializable {
    public HashSet<String> keySet;           //搜索记录容器

    public SearchHistory() {
        keySet = new HashSet<>();
    }
}
