/*
 * Puts the class id before the student id in the path, so classId 3 and studentId 9 give
 * entrance/reletive/3/9.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 加入班级
 */

public class AddClassParam extends RequestParam {
    public int studentId;
    public int classId;

    @Override
    public String api() {
        return "entrance/reletive/" + classId + "/" + studentId;
    }
}
