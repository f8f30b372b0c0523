/*
 * Wraps a total count and a list of users, each with an id, name, photo, gender and creation time.
 * Only the nested SubUser is Serializable.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

public class SubMeInfo {

    public int totalCount;
    public List<SubUser> data;

    public static class SubUser implements Serializable {

        public String createTime;
        public String userPhoto;
        public int userId;
        public String userName;
        public String gender;
    }
}
