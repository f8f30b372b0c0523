/*
 * Has no fields, and api() always returns student/list.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

//孩子列表
public class ChildlistParam extends RequestParam {
    @Override
    public String api() {
        return "student/list";
    }
}
