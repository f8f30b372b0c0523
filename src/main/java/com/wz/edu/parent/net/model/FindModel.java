/*
 * Builds request objects for the resource-discovery endpoints and hands each one to a helper
 * inherited from BaseModle, together with the caller's Callback and the inherited TAG. The
 * endpoints cover resource lists, categories, banners, and the view and like counters. Every
 * method is void and keeps no state of its own, so results reach the caller only through the
 * Callback. The methods can be called in any order.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.Banner;
import com.wz.edu.parent.bean.Category;
import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.bean.FindResourceBean;
import com.wz.edu.parent.bean.requestbean.FindRequestBean;
import com.wz.edu.parent.bean.requestbean.ResourceReqBean;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.BannerParam;
import com.wz.edu.parent.net.request.CategoryParam;
import com.wz.edu.parent.net.request.ResourceListParam;
import com.wz.edu.parent.net.request.ResourceListParam1;
import com.wz.edu.parent.net.request.ResourceParam;
import com.wz.edu.parent.net.request.ScanAddOneParam;
import com.wz.edu.parent.net.request.StartAddOneParam;
import com.wz.edu.parent.net.request.TestParams;

public class FindModel extends BaseModle {

    /**
     * 获取资源列表
     */
    public void getResourceList(FindRequestBean requestBean, Callback<FindResource> callback){
        ResourceListParam param = new ResourceListParam();
        param.page = requestBean.page;
        // Page size is fixed at 10 whatever the bean holds, unlike the id-based overload below,
        // which takes pageSize from its argument.
        param.pageSize = 10;
        param.name = requestBean.name;
        param.teacherId = requestBean.teacherId;
        // An empty category is sent as null rather than as an empty string. requestBean.catagory
        // must not be null, because equals is called on it directly.
        param.catagory = requestBean.catagory.equals("") ? null : requestBean.catagory;
        param.order = requestBean.order;
        // client and common are always sent as 0 by this method.
        param.client = 0;
        param.common = 0;
        postCallbackList(param,callback,TAG);
    }

    /**
     * 按 id 分页获取资源列表
     */
    public void getResourceList(String name,int page, int pageSize,Callback<FindResourceBean> callback){
        ResourceListParam1 param = new ResourceListParam1();
        // The String argument called name is written to the param's id field.
        param.id = name;
        param.pageSize = pageSize;
        param.page = page;
        getCallbackObject(param,callback,TAG);
    }

    /**
     * 获取栏目
     */
    public void getCategory(Callback<Category> callback){
        CategoryParam param = new CategoryParam();
        getCallbackList(param,callback,TAG);
    }

    /**
     * 获取轮播图
     */
    public void getBanner(Callback<Banner> callback){
        BannerParam param = new BannerParam();
        getCallbackList(param,callback,TAG);
    }

    /**
     * 资源浏览+1
     */
    public void addScanOne(String obj, Callback callback){
        ScanAddOneParam param = new ScanAddOneParam();
        param.id = obj;
        postCallbackObject(param,callback,TAG);
    }

    /**
     * 给有一个资源点赞
     */
    public void starAddOne(String id,Callback<Integer> callback){
        StartAddOneParam param = new StartAddOneParam();
        param.id = id;
        postCallbackObject(param,callback,TAG);
    }

    public void testRequestBody(Callback callback){
        TestParams params = new TestParams();
        postCallbackObject(params,callback,TAG);
    }

    /**
     * 根据条件获取所属分类的资源（条件，类型，页数，页码）
     */
    public void getResourceByType(ResourceReqBean bean,Callback<FindResourceBean> callback){
        ResourceParam param = new ResourceParam();
        param.condition = bean.condition;
        param.mediaType = bean.mediaType;
        param.page = bean.page;
        param.size = bean.size;
        getCallbackObject(param,callback,TAG);
    }
}
