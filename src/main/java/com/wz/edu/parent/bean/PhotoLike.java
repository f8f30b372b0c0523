/*
 * Holds a total like count with the list of individual likes.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

public class PhotoLike implements Serializable {
    public int total;

    public List<PhotoLikeItem> likeList;
}
