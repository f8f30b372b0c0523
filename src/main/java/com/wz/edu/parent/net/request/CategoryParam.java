/*
 * Has no fields, and on the DiscoveryRequestParam base api() always returns category.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

/**
 * 种类
 */

public class CategoryParam extends DiscoveryRequestParam {
    @Override
    public String api() {
        return "category";
    }
}
