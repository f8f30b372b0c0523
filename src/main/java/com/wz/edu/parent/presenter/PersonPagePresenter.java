/*
 * Loads resource lists for PersonPageActivity through FindModel and keeps the accumulated items in
 * data, which the view receives whole after every successful page. A refresh clears data before
 * appending, and any other load appends to what is already there. Errors stop the refresh with
 * false, show the network-error state and leave data unchanged.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.bean.requestbean.FindRequestBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.FindModel;
import com.wz.edu.parent.ui.activity.find.PersonPageActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonPagePresenter extends PresenterImpl<PersonPageActivity> {
    FindModel model = new FindModel();
    public List<FindResource> data = new ArrayList<>();
    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getResourceList(FindRequestBean bean, final boolean isRefresh){
        Callback<FindResource> callback = new Callback<FindResource>() {
            @Override
            public void onSuccess(FindResource findResource) {

            }

            @Override
            public void onSuccess(List<FindResource> result) {
                // For example, with 20 items held, a refresh that returns 10 leaves 10, while a
                // non-refresh load of 10 leaves 30.
                if(isRefresh){
                    data.clear();
                }
                mView.stopRefresh(true);
                mView.showNetError(false);
                data.addAll(result);
                mView.setData(data);

            }

            @Override
            public void onHttpError(String msg) {
                mView.stopRefresh(false);
                mView.showNetError(true);
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.stopRefresh(false);
                mView.showNetError(true);
                super.onServerError(code, msg);

            }
        };

        model.getResourceList(bean,callback);


    }
}
