/*
 * Names the "friendcircle/delete" endpoint and carries the id of the post to remove.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 删除好友圈
 */
public class DeleteFriendCircleParam extends RequestParam{
    @Override
    public String api() {
        return "friendcircle/delete";
    }

    public int id;//好友圈id
}
