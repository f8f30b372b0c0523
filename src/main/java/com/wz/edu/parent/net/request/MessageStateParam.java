/*
 * Status-update request for msgboard/update/status, where emailId names the message and type
 * carries the status value.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 修改留言消息状态
 */
public class MessageStateParam extends RequestParam {

    public int emailId;
    public int type;

    @Override
    public String api() {
        return "msgboard/update/status";
    }
}
