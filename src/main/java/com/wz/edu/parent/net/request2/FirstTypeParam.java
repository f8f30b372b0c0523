/*
 * Names the "recfirsttime/typelist" endpoint and defaults to the first page of 10 records unless
 * page or pageSize is changed.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
  *发蒙成功类型列表
  */
public class FirstTypeParam extends RequestParam {
    @Override
    public String api() {
        return "recfirsttime/typelist";
    }

    public int page = 1;//(string, optional):当前页码 ,
    public int pageSize = 10;//(string, optional):每页记录数
}
