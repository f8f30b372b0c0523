/*
 * Returns food/list; the start date, page and pagSize fields stay outside the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class HealthyRecipeParam extends RequestParam {
    public String startdate;
    public int page;
    public int pagSize;

    @Override
    public String api() {
        return "food/list";
    }
}
