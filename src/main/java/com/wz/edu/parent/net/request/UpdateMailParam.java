/*
 * Mail status request for mail/update/status, where messageId names the mail and type carries the
 * status value.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 更新邮件状态
 */
public class UpdateMailParam extends RequestParam {
    public int messageId;
    public int type;

    @Override
    public String api() {
        return "mail/update/status";
    }
}
