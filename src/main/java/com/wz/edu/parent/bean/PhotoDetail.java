/*
 * A serializable photo record with its view, praise and like counts.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class PhotoDetail implements Serializable {

    public int photoId;
    public int albumId;
    public String photodesc;
    public String photourl;

    public int seecount;
    public int praisecount;
    public int isLike;

    public String uploadtime;

    /**
     * Puts no separator after each number, e.g. counts 4, 2 and 1 give "seecount 4praisecount
     * 2islike 1".
     */
    @Override
    public String toString() {
        return "seecount "+seecount+
                "praisecount "+praisecount+
                "islike "+isLike;
    }
}
