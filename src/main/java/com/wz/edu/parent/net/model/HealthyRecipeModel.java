/*
 * Fetches one page of recipes from a given start date string, sending the param through the
 * inherited postCallbackList.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.Recipes;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.HealthyRecipeParam;

/**
 * 健康食谱
 */

public class HealthyRecipeModel extends BaseModle {
    /**
     * 获取食谱列表
     * @param startTime 起始时间
     * @param Page 页码
     * @param pagSize 每页条数
     */
    public void getRecipeList(String startTime,int Page,int pagSize,Callback<Recipes> callback){
        HealthyRecipeParam param = new HealthyRecipeParam();
        // startTime is copied unchanged into the field named startdate.
        param.startdate = startTime;
        param.page = Page;
        param.pagSize = pagSize;
        postCallbackList(param,callback,TAG);
    }
}
