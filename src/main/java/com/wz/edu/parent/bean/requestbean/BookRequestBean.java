package com.wz.edu.parent.bean.requestbean;

import java.io.Serializable;

/**
 * 功能：图书请求参数
 */

public class BookRequestBean implements Serializable {

    /**
     * The defaults are 0L for the id filters, empty search text, and page 0 of nine items sorted
     * by "TIME".
     */
    public Long categoryId = 0L;    //图书类别
    public String condition = "";   //搜索条件
    public int page = 0;    //起始页码
    public int size = 9;     //页面大小
    public String sort = "TIME";    //排序
    public Long schoolAge = 0L; //作品适合年龄
    public Long subject = 0L; //所属学科
}
