/*
 * Filtered, paged request for resource/list that holds the teacher, name, client, common, order
 * and category values; it shares that path with SynchronCoursParam.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class ResourceListParam extends RequestParam {

    public int teacherId;//老师id
    public String name;//资源名称
    public int client;
    public int common;
    public int order;//排序
    public String catagory;//分类
    public int page;
    public int pageSize;


    @Override
    public String api() {
        return "resource/list";
    }
}
