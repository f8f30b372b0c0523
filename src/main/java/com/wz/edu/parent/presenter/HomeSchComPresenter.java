/*
 * Loads paged message-board entries from MessageBoardModel into HomeSchComActivity, and deletes
 * single entries. getMessageList and deleteMessage are thin public entry points over private
 * methods. Each private method builds a Callback and hands it to the model. The results that come
 * back through those callbacks set the view's loading, empty, error and list states. A successful
 * delete reloads the first page, and onDestroy cancels the model's outstanding requests so late
 * responses do not reach a torn-down view.
 */
package com.wz.edu.parent.presenter;

import android.util.Log;

import com.wz.edu.parent.bean.MsgBorad;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.MessageBoardModel;
import com.wz.edu.parent.ui.activity.school.homeschoolcom.HomeSchComActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeSchComPresenter extends PresenterImpl<HomeSchComActivity>{

    MessageBoardModel model = new MessageBoardModel();
    public List<MsgBorad> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base cleanup, cancel the requests owned by this presenter's model.
        model.cancelAllRequest();
    }

    public void getMessageList(int page,int pageSize,boolean ifClear){
        messageListFromServer(page, pageSize, ifClear);
    }

    public void deleteMessage(int messageId){
        deleteMessageFromServer(messageId);
    }

    private void deleteMessageFromServer(int messageId){
        Callback callback=new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                // The reload starts again at page 1 with 10 items and ifClear true, so the list is
                // replaced rather than appended to and no longer shows the deleted entry; the page
                // the user had scrolled to is not kept.
                getMessageList(1,10,true);
            }

            @Override
            public void onSuccess(List result) {
                mView.dismissLoading();
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.showToast(msg);
            }
        };
        model.deleteMessage(messageId,callback);

    }

    private void messageListFromServer(int page,int pageSize,boolean ifClear){
        Callback<MsgBorad> callback=new Callback<MsgBorad>(){

            @Override
            public void onSuccess(MsgBorad msgBorad) {
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<MsgBorad> result) {
                // View updates run only while isAttach() returns true; stopLoading ends the view's
                // loading state with the success flag.
                if (isAttach()){
                    stopLoading(true);
                    mView.dismissLoading();
                    mView.netErrorUi(false);
                    // An empty first page means there is nothing at all, so the empty view is
                    // shown. An empty later page still goes to bindAdapter: for example, page 3
                    // with 0 items appends nothing and keeps the existing rows.
                    if (page==1&&result.size()==0) mView.noContentUi(true);
                    else {
                        mView.noContentUi(false);
                        mView.bindAdapter(result,ifClear);
                    }
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                if (isAttach()){
                    stopLoading(false);
                    mView.netErrorUi(true);
                    Log.e("TAG","----------------------------"+code+msg);
                    mView.dismissLoading();
                    mView.showToast(msg);
                }

            }

            @Override
            public void onHttpError(String msg) {
                if (isAttach()){
                    stopLoading(false);
                    mView.netErrorUi(true);
                    mView.dismissLoading();
                    // Server errors toast the server's own msg, while transport errors toast a
                    // fixed message.
                    mView.showToast("网络错误");
                }
            }
        };
        model.getMessageList(page,pageSize,callback);
    }


    private void stopLoading(boolean ifSuccess){
        mView.stopLoad(ifSuccess);
    }
}
