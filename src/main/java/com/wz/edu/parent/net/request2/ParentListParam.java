/*
 * Names the "recfirsttime/parent" endpoint and carries childId, which is held here as a string.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 获取孩子亲人列表
 */
public class ParentListParam extends RequestParam {
    @Override
    public String api() {
        return "recfirsttime/parent";
    }

    public String childId;
}
