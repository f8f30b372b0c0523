/*
 * Names the "friendcircle/list" endpoint. pageSize defaults to 10, while page stays zero unless
 * the caller sets it.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 好友圈列表
 */
public class FriendListParam extends RequestParam {
    @Override
    public String api() {
        return "friendcircle/list";
    }

    public int page;//(integer, optional):当前页码 ,
    public int pageSize = 10;//(integer, optional):每页记录数
}
