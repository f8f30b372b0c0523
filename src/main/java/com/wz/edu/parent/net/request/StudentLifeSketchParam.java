/*
 * Paged list request whose path appends studentId directly after news/student with no slash
 * between them, so studentId 12 gives news/student12.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 家园内容列表
 */
public class StudentLifeSketchParam extends RequestParam {
    public int page;
    public int pageSize;
    public int studentId;
    @Override
    public String api() {
        return "news/student"+studentId;
    }
}
