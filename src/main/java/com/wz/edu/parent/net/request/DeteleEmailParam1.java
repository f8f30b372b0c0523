/*
 * Appends emailId to mail/deleteall/, so emailId 5 gives mail/deleteall/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 删除邮件
 */

public class DeteleEmailParam1 extends RequestParam {
    public int emailId;

    @Override
    public String api() {
        return "mail/deleteall/" + emailId;
    }
}
