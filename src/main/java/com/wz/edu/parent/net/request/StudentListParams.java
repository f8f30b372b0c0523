package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class StudentListParams extends RequestParam {
    //page 否    int    列表页
    //pageSize    否    int    每页记录数
    //search    否    String    搜索关键字
    public int page;
    public int pageSize;
    public String search;
    public int classesId;

    /**
     * page, pageSize and classesId default to 0, and search stays null until set.
     */
    @Override
    public String api() {
        return "student/list";
    }
}
