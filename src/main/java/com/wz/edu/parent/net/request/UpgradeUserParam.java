/*
 * Teacher upgrade request for user/upgrade that holds an image and the company name and id as
 * strings.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 转为认证老师
 */
public class UpgradeUserParam extends RequestParam {

    public String image;
    public String company;
    public String companyId;
    @Override
    public String api() {
        return "user/upgrade";
    }
}
