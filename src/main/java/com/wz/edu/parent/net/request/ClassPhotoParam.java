/*
 * Returns the fixed path album/classes; the class id and paging fields are kept outside it.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class ClassPhotoParam extends RequestParam {
    public int classesId;
    public int page;
    public int pageSize;

    @Override
    public String api() {
        return "album/classes";
    }
}
