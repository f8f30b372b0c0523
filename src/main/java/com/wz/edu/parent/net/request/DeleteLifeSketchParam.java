/*
 * Returns news/delete/lifesketch; newId is not placed in the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class DeleteLifeSketchParam extends RequestParam {
    public int newId;

    @Override
    public String api() {
        return "news/delete/lifesketch";
    }
}
