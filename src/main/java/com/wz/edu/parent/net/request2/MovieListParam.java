package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 获取电影列表
 */
public class MovieListParam extends RequestParam{
    @Override
    public String api() {
        return "recmovie/list";
    }

    public String filter;//(string, optional):关键字筛选 ,
    /**
     * Every int here defaults to 0, so order is neither 1 nor 2 unless set.
     */
    public int order;//(integer, optional):排序 1 升序 2 降序,
    public int page;//(string, optional):当前页码 ,
    public int pageSize;//(integer, optional):每页记录数
}
