package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 创建一个电影纪录
 */
public class MovieCreateParam extends RequestParam{
    @Override
    public String api() {
        return "recmovie/create";
    }

    /**
     * All four fields are strings and stay null unless the caller assigns them.
     */
    public String content;//(string, optional):内容 ,
    public String coverUrl;//(string, optional):电影封面 ,
    public String dtRecord;//(string, optional):日期() ,
    public String movieUrl;//(string, optional):电影的url路径
}
