/*
 * Puts the student id in the path, so studentId 9 yields entrance/bind/9.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class BindChildParam extends RequestParam {
    public int studentId;

    @Override
    public String api() {
        return "entrance/bind/" + studentId;
    }
}
