/*
 * Describes a version entry by id, version string, remark, URL and client type.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class Version implements Serializable {
    public int id;
    public String version;
    public String remark;
    public String url;
    public String clientType;
}
