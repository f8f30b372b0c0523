/*
 * Asks VipModle whether the current user is a member and shows the member or non-member state in
 * BuyMemberFragment; pending requests are cancelled on destroy.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.IsVip;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.VipModle;
import com.wz.edu.parent.ui.fragment.account.BuyMemberFragment;

import java.util.List;

public class BuyMemberPresenter extends PresenterImpl<BuyMemberFragment>{

    VipModle model =new VipModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * Any HTTP or server error shows the fragment's error view, and either success form hides it.
     * Only the exact value "NO" counts as non-member; any other value, null included, goes to
     * isVip.
     */
    public void IsVip(){
        Callback<IsVip> callback =new Callback<IsVip>() {
            @Override
            public void onSuccess(IsVip vip) {
                mView.setNetErrorView(false);
                //YES-开通了会员 NO-没有开通会员
                if("NO".equals(vip.isMember)){
                    mView.isnoVip();
                }else {
                    mView.isVip(vip);
                }
            }

            @Override
            public void onSuccess(List<IsVip> result) {
                mView.setNetErrorView(false);
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.setNetErrorView(true);

            }

            @Override
            public void onHttpError(String msg) {
                mView.setNetErrorView(true);

            }
        };
        model.isVip(callback);
    }
}
