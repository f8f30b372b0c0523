package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 修改一个日记
 */
public class UpdateNoteParam extends RequestParam{
    @Override
    public String api() {
        return "recdiary/update";
    }

    /**
     * These match NoteCreateParam plus id, which stays 0 unless the caller assigns it.
     */
    public int id; //(integer, optional):编号
    public String content;//(string, optional):内容 ,
    public String dtRecord;//(string, optional):日期(yyyy/MM/DD) ,
    public String title;//(string, optional):标题 ,
    public String urls;//(string, optional):图片路径列表 ，请勿传json数组，字符串格式 写 'a,b,c' ,
    public String weatherId;
}
