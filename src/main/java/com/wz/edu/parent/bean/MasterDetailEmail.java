/*
 * An email thread of one theme email and its replies. JSONField maps the hyphenated "reply-list"
 * key onto reply and names theme explicitly.
 */
package com.wz.edu.parent.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MasterDetailEmail implements Serializable {

    @JSONField(name = "theme")
    public MasterEmail theme;

    @JSONField(name = "reply-list")
    public List<MasterEmail> reply;

}
