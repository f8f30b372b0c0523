/*
 * Returns lesson/week whatever the class id and week number hold.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

//班级作息
public class ClassesWorkParam extends RequestParam {
    public int classesId;
    public int week;

    @Override
    public String api() {
        return "lesson/week";
    }
}
