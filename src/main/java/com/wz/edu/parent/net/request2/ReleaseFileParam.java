package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 提交已上传文件，返回附id
 */
public class ReleaseFileParam extends RequestParam {
    @Override
    public String api() {
        return "friendcircle/upload";
    }

    /**
     * Both fields stay null unless assigned, and urls joins paths with commas, for example "a,b".
     */
    public String type;//(string, optional):类型 photo 相片 video 视频 voice 音频 ,
    public String urls;//(string, optional):路径 ，请勿传json数组，字符串格式 写 'a,b,c'
}
