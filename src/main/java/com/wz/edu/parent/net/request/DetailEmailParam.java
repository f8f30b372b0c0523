/*
 * Appends emailId to mail/detail/, so emailId 5 gives mail/detail/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 邮件详情
 */

public class DetailEmailParam extends RequestParam {
    public int emailId;

    @Override
    public String api() {
        return "mail/detail/" + emailId;
    }
}
