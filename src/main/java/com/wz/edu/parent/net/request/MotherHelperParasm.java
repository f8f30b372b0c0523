/*
 * Paged, searchable request for the motherhelper path; search, beginTime and endTime are plain
 * strings, and no format is checked here.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class MotherHelperParasm extends RequestParam {
    public int page;
    public int pageSize;
    public String search;
    public String endTime;
    public String beginTime;
    @Override
    public String api() {
        return "motherhelper";
    }
}
