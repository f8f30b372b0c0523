package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 发布好友圈
 */
public class PushCircleParam extends RequestParam {
    @Override
    public String api() {
        return "friendcircle/publish";
    }

    /**
     * The friendcircle/upload call in ReleaseFileParam returns the attachment ids listed here.
     */
    public String attachmentIds;//(string, optional):附件id ,请勿传json数组，字符串格式 写 '1,2,3'
    public String content;//(string, optional):内容
}
