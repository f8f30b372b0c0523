/*
 * Book request for resource/condition whose fields start with defaults, so an untouched instance
 * holds page 0, a size of 9 items and sort TIME, with the Long filters at 0.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.BookRequestParam;

public class ShelfRequestParam extends BookRequestParam {
    public Long categoryId = 0L; //查询某个分类的资源
    public String condition = ""; //查询条件，筛选的关键字
    public int page = 0; //页码，分页用
    public int size = 9; //一页的数据量
    public String sort = "TIME"; //排序方式
    public Long schoolAge = 0L; //学段
    public Long subject = 0L; //学科
    @Override
    public String api() {
        return "resource/condition";
    }
}
