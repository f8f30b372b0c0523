/*
 * Puts studentId at the end of the path, so studentId 9 yields student/delete/9.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

//删除孩子
public class DeleteChildParam extends RequestParam {
    public int studentId;

    @Override
    public String api() {
        return "student/delete/" + studentId;
    }
}
