/*
 * Returns news/lifesketch regardless of page, page size and class id, which are not in the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 家园共享
 */

public class HomelandParam extends RequestParam {
    public int page;
    public int pageSize;
    public int classesId;

    @Override
    public String api() {
        return "news/lifesketch";
    }
}
