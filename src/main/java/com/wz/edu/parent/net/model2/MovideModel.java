/*
 * Fills video request params and passes each, with the inherited TAG, to BaseModle's posting
 * helpers. The paged list goes through postCallbackList, while creating and deleting go through
 * postCallbackObject. Every argument is copied onto the param unchanged.
 */
package com.wz.edu.parent.net.model2;

import com.wz.edu.parent.bean2.ChildVideo;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.BaseModle;
import com.wz.edu.parent.net.request2.DeleteMovieParam;
import com.wz.edu.parent.net.request2.MovieCreateParam;
import com.wz.edu.parent.net.request2.MovieListParam;

public class MovideModel extends BaseModle {
    /**
     * 获取影音列表
     * @param page
     * @param pageSzie
     * @param filter
     * @param oder
     * @param callback
     */
    public void movieList(int page, int pageSzie, String filter,int oder, Callback<ChildVideo>callback){
        MovieListParam param = new MovieListParam();
        param.page= page;
        param.pageSize = pageSzie;
        param.filter = filter;
        // The oder argument becomes the order field as is, and filter is copied even when it is
        // null.
        param.order = oder;
        postCallbackList(param,callback,TAG);
    }
    /**
     * 上传视频
     * @param movieUrl
     * @param coverUrl
     * @param content
     * @param dtRecord
     * @param callback
     */
    public void createMovieWithCover(String movieUrl,String coverUrl,String content,String dtRecord,Callback<String>callback){
        // All four strings go onto one param, so a single request carries both the movie URL and
        // its cover URL.
        MovieCreateParam param = new MovieCreateParam();
        param.movieUrl = movieUrl;
        param.coverUrl = coverUrl;
        param.content = content;
        param.dtRecord = dtRecord;
        postCallbackObject(param,callback,TAG);
    }
    /**
     * 删除视频
     */
    public void deleteMovie(int id,Callback<String>callback){
        DeleteMovieParam param = new DeleteMovieParam();
        param.id = id;
        postCallbackObject(param,callback,TAG);
    }
}
