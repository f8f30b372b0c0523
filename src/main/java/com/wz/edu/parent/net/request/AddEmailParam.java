/*
 * Returns the fixed path mail/send; parentId, title and content are not part of that path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 发邮件
 */

public class AddEmailParam extends RequestParam {
    public int parentId;
    public String title;
    public String content;

    @Override
    public String api() {
        return "mail/send";
    }
}
