/*
 * Request with no fields; api() always returns the fixed teacher/list path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 获取老师列表
 */
public class TeacherParam extends RequestParam {
    @Override
    public String api() {
        //获取老师列表
        return "teacher/list";
    }
}
