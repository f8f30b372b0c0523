package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 创建一个相册
 */
public class AlbumCreateParam extends RequestParam {
    @Override
    public String api() {
        return "recalbum/create";
    }

    /**
     * name and urls stay null unless the caller assigns them.
     */
    public String name;//(string, optional):创建相册名 ,
    public String urls;//(string, optional):路径列表 ，请勿传json数组，字符串格式 写 'a,b,c'
}
