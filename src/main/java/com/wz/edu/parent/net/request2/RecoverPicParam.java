package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 根据恢复相片
 */
public class RecoverPicParam extends RequestParam {
    @Override
    public String api() {
        return "recalbum/recovery";
    }

    /**
     * An unset id stays 0, because a Java int has no empty value.
     */
    public int id;//(integer, optional):相册编号 如为空 则按路径恢复相片
    public String ids;//(string, optional):相片编号 如为空 则按相册恢复整个相册 ，请勿传json数组，字符串格式 写 '1,2,3'

}
