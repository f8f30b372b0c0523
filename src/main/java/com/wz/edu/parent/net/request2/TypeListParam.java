/*
 * Names the "recfamilytime/typelist" endpoint and adds no fields of its own.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 类型列表
 */
public class TypeListParam extends RequestParam {

    @Override
    public String api() {
        return "recfamilytime/typelist";
    }
}
