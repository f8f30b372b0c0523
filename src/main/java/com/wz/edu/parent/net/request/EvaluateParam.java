/*
 * Returns /news/weekevaluate with a leading slash; the student id, both name fields, the time
 * range and the paging values are not in the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class EvaluateParam extends RequestParam {
    public int studentId;
   public String studentname;
    public String studentName;
    public String beginTime;
    public String endTime;
    public int page;
    public int pageSize;


    @Override
    public String api() {
        return "/news/weekevaluate";
    }
}
