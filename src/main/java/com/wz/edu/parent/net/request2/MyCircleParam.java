/*
 * Names the "friendcircle/userhome" endpoint for the user in userId. pageSize defaults to 10, and
 * page and userId default to zero.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 我的圈子
 */
public class MyCircleParam extends RequestParam{

    @Override
    public String api() {
        return "friendcircle/userhome";
    }

    public int page;//(string, optional):当前页码 ,
    public int pageSize = 10;//(integer, optional):每页记录数
    public int userId;
}
