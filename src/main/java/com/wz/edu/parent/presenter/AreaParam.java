package com.wz.edu.parent.presenter;

import com.wz.edu.parent.net.RequestParam;

/**
 * 查询地区：level is the id of the parent area ("0" for the provinces); the reply lists its
 * child areas.
 */
public class AreaParam extends RequestParam {
    public String level;

    @Override
    public String api() {
        return "area/list";
    }
}
