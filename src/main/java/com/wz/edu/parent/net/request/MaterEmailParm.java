/*
 * Paged request for the mail/master path, where page and pageSize choose which part of the list is
 * asked for.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 获取老师邮件列表
 */
public class MaterEmailParm extends RequestParam {
    public int page;
    public int pageSize;
    @Override
    public String api() {
        return "mail/master";
    }
}
