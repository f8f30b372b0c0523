/*
 * A teacher's contact entry: real name, cellphone, user name and id.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class MessageTeacher implements Serializable{

    public String realName;
    public String cellphone;
    public String userName;
    public int teacherId;
}
