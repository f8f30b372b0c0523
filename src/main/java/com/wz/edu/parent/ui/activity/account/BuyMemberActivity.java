/*
 * Lists VIP membership products for purchase and starts a WeChat payment for the chosen one
 * through BuyVipPresenter. onCreate requests the products and setListView fills the adapter. Two
 * buy buttons share one action: one is the list footer, the other is in the activity layout, and
 * which one is visible depends on the product count. Choosing WeChat in the pay dialog calls
 * payWechat and sets hasPayResult false, so the next onResume asks the presenter to check the
 * state. A BuyMemberSuccess event from EventBus with type 1 closes the screen with RESULT_OK; any
 * other type only records that a result arrived.
 */
package com.wz.edu.parent.ui.activity.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.VipProduct;
import com.wz.edu.parent.presenter.BuyVipPresenter;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyMemberActivity extends BaseActivity<BuyVipPresenter> {
    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_ALIPAY = "alipay";

    @BindView(R.id.headview)
    HeaderView headerView;
    @BindView(R.id.lin)
    LinearLayout lin;
    private WXPayEntryActivity activity;
    private VipAdapter adapter;
    public List<VipProduct> list;
    @BindView(R.id.listview)
    ListView listView;
    private View footerView;
    private TextView buyTv;
    private TextView buyTv1;
    /**
     * Starts true so onResume does nothing until a WeChat payment has been launched.
     */
    private boolean hasPayResult = true;
    /**
     * Product id of the last WeChat payment request.
     */
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_member);
        // Registered here and unregistered in onDestroy; onDotGone receives payment results only
        // while registered.
        EventBus.getDefault().register(this);
        adapter = new VipAdapter(this);
        list = new ArrayList<>();
        mPresenter.GetVipProduct();
        // Inflated against listView without attaching, so the footer gets list layout params
        // before addFooterView.
        footerView = LayoutInflater.from(this).inflate(R.layout.list_footer_buymem, listView, false);
        footerView.setClickable(true);

        buyTv = (TextView) footerView.findViewById(R.id.buyTv);
        // Looks up a view with the same id in the activity's own layout, a second buy button
        // separate from the footer one.
        buyTv1 = (TextView) findViewById(R.id.buyTv);
        buyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // Null when nothing is selected; showBuyPop then shows a toast instead of the
                    // dialog.
                    VipProduct info = adapter.getChoosePos();
                    showBuyPop(info);
                }
            }
        });
        buyTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    VipProduct info = adapter.getChoosePos();
                    showBuyPop(info);
                }
            }
        });

        // A current VIP sees the title and both buttons relabeled for renewal.
        if (ShareData.getIsVip()) {
            headerView.setTitleT("会员续费");
            buyTv.setText("确认续费");
            buyTv1.setText("确认续费");
        }

        if (ShareData.getIsVip()) {
            headerView.setTitleT("会员续费");
            buyTv.setText("确认续费");
            buyTv1.setText("确认续费");
        }


        // The footer is added here, before setListView sets the adapter, an order that older
        // ListView versions require.
        listView.addFooterView(footerView);


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!hasPayResult) {
            mPresenter.checkState();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so back() can finish the activity
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDotGone(WXPayEntryActivity.BuyMemberSuccess item) {
        if (item != null) {
            if (item.type == 1) {
                this.back();
            } else {
                hasPayResult = true;
            }
        }
    }

  /**
   * More than 8 products hides the footer and shows lin; for example, 10 products show lin and 5
   * show the footer. Only one of the two buy areas is visible at a time.
   */
  public void setListView(List<VipProduct> list) {
        adapter.setList(list);
        listView.setAdapter(adapter);
        if (adapter.getCount() > 8) {
            footerView.setVisibility(View.GONE);
            lin.setVisibility(View.VISIBLE);
        } else {
            lin.setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
        }
    }

    private void showBuyPop(final VipProduct priceBean) {
        if (priceBean == null) {
            ToastUtil.showToast("请选择你要购买的vip类型");
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.layout_pop_pay, null);
        TextView priceTv = (TextView) popView.findViewById(R.id.totalPriceTv);
        priceTv.setText(priceBean.price + "元");
        final Dialog dialog = new Dialog(this, R.style.alert_dialog);
        dialog.setContentView(popView);
        // -1 is MATCH_PARENT in both dimensions, so the dialog fills the window.
        dialog.getWindow().setLayout(-1, -1);

        final View wechatImg = popView.findViewById(R.id.wechatImg);
        final View alipayImg = popView.findViewById(R.id.alipayImg);

        popView.findViewById(R.id.closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Restores full window opacity through backgroundAlpha when the dialog is closed.
                backgroundAlpha(BuyMemberActivity.this, 1.0f);
            }
        });

        // The chosen channel is stored only as which check image is visible; payTv reads it back
        // from there.
        popView.findViewById(R.id.wechatPayLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatImg.setVisibility(View.VISIBLE);
                alipayImg.setVisibility(View.GONE);
            }
        });

        popView.findViewById(R.id.alipayLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatImg.setVisibility(View.GONE);
                alipayImg.setVisibility(View.VISIBLE);
            }
        });


        popView.findViewById(R.id.payTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (wechatImg.getVisibility() == View.VISIBLE) {
                    id = priceBean.id;
                    mPresenter.payWechat(priceBean.id, "YOUR_WECHAT_APP_ID");
                    // Marks a pending payment so that returning to this screen triggers
                    // checkState, unless a payment event has already reset it.
                    hasPayResult = false;

                } else if (alipayImg.getVisibility() == View.VISIBLE) {
                    //alipay
                }
            }
        });


        dialog.show();
    }

    public void back() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public class VipAdapter extends BaseListAdapter<VipProduct> {
        /**
         * -1 means no product selected.
         */
        private int choosePos = -1;

        public VipAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.list_item_buyvip;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
            TextView timeTv = holder.obtainView(convertView, R.id.timeTv);
            TextView priceTv = holder.obtainView(convertView, R.id.priceTv);
            ImageView checkImg = holder.obtainView(convertView, R.id.checkImg);
            // Each row shows the duration in months and the price with a ¥ prefix.
            VipProduct info = list.get(position);
            timeTv.setText(info.duration + "个月");
            priceTv.setText("¥" + info.price);
            if (position == choosePos) {
                checkImg.setVisibility(View.VISIBLE);
            } else {
                checkImg.setVisibility(View.GONE);
            }
            // The listener is reset on every bind because convertView is recycled, so a click
            // always selects the row's current position and redraws the check marks.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choosePos = position;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public VipProduct getChoosePos() {
            // Returns the selected product, or null while choosePos is still -1.
            return choosePos < 0 ? null : list.get(choosePos);
        }
    }
}
