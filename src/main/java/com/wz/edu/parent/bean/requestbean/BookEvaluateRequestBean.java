/*
 * Serializable paging request holding an id; page starts at 0, size defaults to 3.
 */
package com.wz.edu.parent.bean.requestbean;

import java.io.Serializable;

public class BookEvaluateRequestBean implements Serializable{

    public String id;
    public int page = 0;    //起始页码
    public int size = 3;     //页面大小
}
