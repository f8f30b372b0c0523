/*
 * Student update request for student/update, where studentId picks the child and the string fields
 * hold the photo, name, sex and birthday.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class UpdataChild extends RequestParam {
    public String photo;
    public String studentName;
    public String sex;
    public String birthday;
    public int studentId;

    @Override
    public String api() {
        return "student/update";
    }
}
