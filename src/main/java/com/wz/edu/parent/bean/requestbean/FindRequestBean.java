/*
 * Serializable search query with keyword, teacher id (-1 when unset), category, order and page
 * number; page size, client and common are fixed final values.
 */
package com.wz.edu.parent.bean.requestbean;

import java.io.Serializable;

/**
 * 功能：发现
 */

public class FindRequestBean implements Serializable{

    public int page = 0;  //页数
    public final int pageSize = 10;  //页大小
    public String name = null;  //查找所需要的关键词
    public int teacherId = -1;  //教师查找所需要的id
    public String catagory = "";  //课程分类
    public int order = 1;  //排序
    public final int client = 0;
    public final int common= 0;
}
