/*
 * A serializable camera record with key, uid, name, password, position, status, and the school and
 * class ids.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class Camera implements Serializable {
    public String key;
    public String uid;
    public String name;
    public String pwd;
    public String position;

    public int status;
    public int schoolId;
    public int classId;

    public String remark;

}
