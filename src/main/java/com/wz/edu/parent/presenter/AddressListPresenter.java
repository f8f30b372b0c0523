package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.ContactInformation;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.HealthContatModel;
import com.wz.edu.parent.ui.activity.school.contacts.ContactActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the class contacts, filtered by the text in the view's search field.
 */
public class AddressListPresenter extends PresenterImpl<ContactActivity> {
    HealthContatModel model = new HealthContatModel();
    /**
     * Every contact loaded so far; ifClear starts it again from the new page.
     */
    public List<ContactInformation> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * Runs on every edit of the search text, so no loading dialog is shown (BaseActivity would
     * stack one per call); the list's own refresh state shows the load.
     */
    public void getAddressList(int childId, final int page, int pageSize, final boolean ifClear) {
        Callback<ContactInformation> callback = new Callback<ContactInformation>() {
            @Override
            public void onSuccess(ContactInformation contact) {
            }

            @Override
            public void onSuccess(List<ContactInformation> result) {
                if (!isAttach()) return;
                if (ifClear) {
                    data.clear();
                }
                if (result != null) {
                    data.addAll(result);
                }
                mView.showNetError(false);
                mView.stopRefresh(true);
                mView.setPullLoadFooter();
                mView.BindViewAdapter(data);
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                if (!isAttach()) return;
                mView.stopRefresh(false);
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                if (!isAttach()) return;
                mView.stopRefresh(false);
                mView.showNetError(true);
            }
        };
        model.getContactList(childId, mView.getSearch(), page, pageSize, callback);
    }
}
