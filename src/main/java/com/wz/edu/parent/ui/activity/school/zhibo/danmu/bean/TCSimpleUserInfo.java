package com.wz.edu.parent.ui.activity.school.zhibo.danmu.bean;

/**
 * The sender of a chat-room message, as the live screens show it.
 */
public class TCSimpleUserInfo {
    public String nickname;
}
