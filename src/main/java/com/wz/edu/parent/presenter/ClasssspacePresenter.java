/*
 * Loads pages of class-space items through ClassModel into the shared data list, hands each page
 * to the fragment, and can delete an item and then reload from the first page. getClassesHomework
 * stores the requested class id in classid, and deleteClassspaceItem reuses it for its reload, so
 * a delete reloads the right class only after at least one list load. onDestroy cancels pending
 * model requests so callbacks stop updating the fragment after teardown.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.ClassesSpcItem;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ClassModel;
import com.wz.edu.parent.ui.fragment.school.ClassspaceItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *  班级空间
 */

public class ClasssspacePresenter extends PresenterImpl<ClassspaceItemFragment> {

    /**
     * Holds every loaded page, in order; it is emptied only when a request passes ifClear.
     */
    ClassModel model = new ClassModel();
    public List<ClassesSpcItem> data = new ArrayList<>();

    /**
     * Last class id requested; it stays 0 until getClassesHomework first runs.
     */
    private int classid ;
    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /***
     * 获取班级空间列表 静默请求isloading=true 显示loading设为false
     */
    public void getClassesHomework(int classesId , int page,int pageSize
            , final boolean ifClear, boolean isloading,final boolean isback) {
        // When isloading is true the request is silent, so the loading dialog is skipped.
        if(!isloading){
            mView.showLoading();
        }
        Callback<ClassesSpcItem> callback = new Callback<ClassesSpcItem>() {
            @Override
            public void onSuccess(ClassesSpcItem homeworks) {

            }

            @Override
            public void onSuccess(List<ClassesSpcItem> result) {
                mView.dismissLoading();
                stopLoading(true);
                // Clearing happens before addAll, so a refresh replaces the list with just this
                // page while paging appends; e.g. page 1 with 10 items then page 2 with 10 items
                // gives 20.
                if(ifClear)
                    data.clear();
                mView.stopRefresh(true);
                mView.showNetError(false);
                data.addAll(result);
                // Passes both the full list and the new page, plus ifClear, so the view can either
                // rebind or append.
                mView.bindAdapter(data,result,ifClear);

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                mView.stopRefresh(false);
                mView.showNetError(true);
            }
            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                // isback picks the failure handling: true shows the error state, false asks the
                // view to refresh again.
                if(isback){
                    mView.stopRefresh(false);
                    mView.showNetError(true);
                }else {
                    mView.onRefresh();
                }

            }
        };
        classid = classesId;
        model.getClassesSpace( classesId,page,pageSize, callback);
    }

    /**
     * 删除班级空间条目
     * @param newsId
     */
    public void deleteClassspaceItem(int newsId) {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onSuccess(List result) {
                // Reloads page 1 with 10 items, clearing the list, showing loading, and with
                // isback true.
                getClassesHomework(classid,1,10,true,false,true);
            }

            @Override
            public void onHttpError(String msg) {
                // Reload the list so it shows the server state. isback is true, so a network
                // failure shows the error state.
                getClassesHomework(classid,1,10,true,false,true);
            }
        };
        model.deleteClassesSpace(newsId,callback);
    }
    /**
     * Ends both the load-more and the pull-to-refresh indicators.
     */
    private void stopLoading(boolean ifSuccess){
        mView.stopLoad();
        mView.stopRefresh(ifSuccess);
    }

}
