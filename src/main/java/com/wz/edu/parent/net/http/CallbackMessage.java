/*
 * Maps the numeric result codes the server returns to Chinese user-facing messages. Only the
 * static block writes the map, once at class load, and getMessage reads from it.
 */
package com.wz.edu.parent.net.http;

import java.util.HashMap;
import java.util.Map;

public class CallbackMessage {

    private static Map<Integer, String> messageMap;

    static {
        messageMap = new HashMap<Integer, String>();
        messageMap.put(200, "操作成功");
        messageMap.put(500, "内部错误");
        messageMap.put(1000, "请求参数缺失");
        messageMap.put(1001, "请求参数不能为空");
        messageMap.put(1002, "请求参数格式错误");
        messageMap.put(1003, "请求日期格式错误");
        messageMap.put(1200, "查询失败");
        messageMap.put(2000, "用户未登录或登录过期，请先登录");
        messageMap.put(2001, "账户不存在或密码错误");
        messageMap.put(2002, "用户在其他设备登录");
        messageMap.put(2003, "已经登录");
        messageMap.put(2200, "数据为空");
        messageMap.put(4000, "验证码错误");
        messageMap.put(4001, "不能重复发送验证码，请稍后再试");
        messageMap.put(4002, "不能重复发送验证码，请稍后再试");
        messageMap.put(3000, "未绑定学生或班级");
        messageMap.put(3005, "所在的学校未绑定校长");
        messageMap.put(3001, "手机号作为登录账号不能修改");
        messageMap.put(3002, "获取用户信息错误");
        messageMap.put(3004, "你已经点赞了不能重复点赞");
        messageMap.put(3003, "密码错误");
    }

    /**
     * Returns the mapped text, or a generic unknown-error text when the code has no entry (for
     * example 9999).
     */
    public static String getMessage(int code) {
        String msg = messageMap.get(code);
        if (isEmpty(msg)) {
            msg = "未知错误";
        }
        return msg;
    }


    /**
     * Null, "" and whitespace-only strings such as "  " all count as empty.
     */
    public static boolean isEmpty(String str) {
        return null == str || str.trim().length() == 0;
    }
}
