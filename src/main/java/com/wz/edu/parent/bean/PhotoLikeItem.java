/*
 * One like on an album: user name and id, creation time, album id and record id.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class PhotoLikeItem implements Serializable {

    public String userName;
    public String created;
    public int userId;
    public int albumId;
    public int id;
}
