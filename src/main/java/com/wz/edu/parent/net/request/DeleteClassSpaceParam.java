/*
 * Appends csId to res/space/delete/, so csId 6 gives res/space/delete/6.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class DeleteClassSpaceParam extends RequestParam {
    public int csId;

    @Override
    public String api() {
        return "res/space/delete/" + csId;
    }
}
