/*
 * Appends studentId to student/info/, so studentId 9 gives student/info/9.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 获得孩子信息
 */

public class GetChildParam extends RequestParam {
    public int studentId;

    @Override
    public String api() {
        return "student/info/" + studentId;
    }
}
