/*
 * Returns news/edit/lifesketch; the post id, the attachment ids to add and delete, and the content
 * are not in the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class EditLifeSktechParam extends RequestParam {
    public int newId;
    public String AddAttachIds;
    public String deleteAttachIds;
    public String content;

    @Override
    public String api() {
        return "news/edit/lifesketch";
    }
}
