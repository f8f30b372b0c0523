/*
 * Shows whether the user holds a membership and lets them buy or renew one. Every status check
 * goes through mPresenter.IsVip(), called when the view is created, on return from
 * BuyMemberActivity and on the retry button. The presenter answers through isVip, isnoVip or
 * setNetErrorView. The two status methods switch the visible panel, badge image and button text,
 * and store the flag with ShareData.
 */
package com.wz.edu.parent.ui.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.IsVip;
import com.wz.edu.parent.presenter.BuyMemberPresenter;
import com.wz.edu.parent.ui.activity.account.BuyMemberActivity;
import com.wz.edu.parent.utils.record.ShareData;

/**
 * 我的--等级特权
 */
public class BuyMemberFragment extends BaseFragment<BuyMemberPresenter> {

    @Nullable
    private View rootView;
    @BindView(R.id.expiredTv)
    TextView expiredTv;
    /**
     * Request code that picks out the purchase screen's result in onActivityResult.
     */
    private static final int BUY_MEMBER = 1001;
    @BindView(R.id.notVip)
    View notVip;
    @BindView(R.id.isVip)
    View isVipView;
    private boolean isVip;
    @BindView(R.id.vipImg)
    ImageView vipImg;
    @BindView(R.id.renewTv)
    TextView renewTv;
    @BindView(R.id.ll_net_error)
    View netErrorView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buy_member, container, false);
        }
        ButterKnife.bind(this, rootView);
        mPresenter.IsVip();
        return rootView;
    }

    /*
    * 不是会员
    * */
    public void isnoVip() {
        notVip.setVisibility(View.VISIBLE);
        isVipView.setVisibility(View.GONE);
        expiredTv.setVisibility(View.GONE);
        vipImg.setImageResource(R.mipmap.mine_buy_ico_vip_grew);
        // The stored flag is written together with the view change, so it follows the latest
        // check.
        ShareData.saveIsVip(getActivity(), false);
        renewTv.setText("立即购买");

    }

    /*
    * 是会员
    * */
    public void isVip(IsVip isVipBeen) {
        notVip.setVisibility(View.GONE);
        isVipView.setVisibility(View.VISIBLE);
        expiredTv.setVisibility(View.VISIBLE);
        ShareData.saveIsVip(getActivity(), true);
        vipImg.setImageResource(R.mipmap.mine_buy_ico_vip);
        // expireDate is shown as given, with no formatting, followed by a fixed suffix.
        expiredTv.setText(isVipBeen.expireDate + "日到期");
        renewTv.setText("续费");
    }

    /*
    * 购买会员
    * */
    @OnClick(R.id.renewTv)
    public void onClick() {
        // Opened for a result so returning from the purchase screen triggers a fresh status check.
        startActivityForResult(new Intent(getActivity(), BuyMemberActivity.class), BUY_MEMBER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The status is reloaded whatever the result code, so a cancelled purchase also causes a
        // request.
        switch (requestCode) {
            case BUY_MEMBER:
                mPresenter.IsVip();
                break;
        }
    }

    /*
    * 加载是否是vip失败
    * */
    public void setNetErrorView(Boolean show) {
        if (show) {
            netErrorView.setVisibility(View.VISIBLE);
        } else {
            netErrorView.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.tv_refresh)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                mPresenter.IsVip();
                break;
        }
    }
}
