/*
 * Paged resource/list request filtered by the int catagory and client codes; it shares its path
 * with ResourceListParam.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

//根据分类和类型查询资源
public class SynchronCoursParam extends RequestParam {

    public int catagory;
    public int page;
    public int pageSize;
    public int client;

    @Override
    public String api() {
        return "resource/list";
    }
}
