/*
 * Names the "recmovie/delete" endpoint and carries the id of the movie entry to remove.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 删除电影条目
 */
public class DeleteMovieParam extends RequestParam {
    @Override
    public String api() {
        return "recmovie/delete";
    }

    public int id;//(string)
}
