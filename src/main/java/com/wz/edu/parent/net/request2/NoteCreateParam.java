package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 创建一个日志
 */
public class NoteCreateParam extends RequestParam{
    @Override
    public String api() {
        return "recdiary/create";
    }

    /**
     * These are the same string fields as UpdateNoteParam, which adds an int id for the diary.
     */
    public String content;//(string, optional):内容 ,
    public String dtRecord;//(string, optional):日期(yyyy/MM/DD) ,
    public String title;//(string, optional):标题 ,
    public String urls;//(string, optional):图片路径列表 ，请勿传json数组，字符串格式 写 'a,b,c' ,
    public String weatherId;//(string, optional):天气
}
