/*
 * A message thread of one theme message and its MsgBorad replies. JSONField maps the hyphenated
 * JSON keys, which cannot be Java names, onto the underscore fields.
 */
package com.wz.edu.parent.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DetailMessage implements Serializable {

    @JSONField(name = "theme-msg")
    public MsgBorad theme_msg;

    @JSONField(name = "reply-msg")
    public List<MsgBorad> reply_msg;

}
