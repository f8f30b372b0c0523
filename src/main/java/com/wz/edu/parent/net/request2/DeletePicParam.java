/*
 * Names the "recalbum/deletepic" endpoint. ids is one comma-joined string such as "1,2,3".
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 根据删除相片
 */
public class DeletePicParam extends RequestParam{
    @Override
    public String api() {
        return "recalbum/deletepic";
    }

    public String ids;//(string, optional):路径 ，请勿传json数组，字符串格式 写 '1,2,3'
}
