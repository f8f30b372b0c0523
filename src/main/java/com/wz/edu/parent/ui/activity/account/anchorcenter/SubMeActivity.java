/*
 * Lists the people subscribed to a user, under a header row that shows the total with its number
 * in blue. onCreate reads the user id and retitles the header when that id differs from the
 * logged-in user. It then adds the count row, wires paging and taps, and requests page 0 with 10
 * rows. setAdapter fills the count and replaces or appends rows. Tapping a row opens that
 * subscriber's anchor page with type 1.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.SubMeInfo;
import com.wz.edu.parent.presenter.SubMePresenter;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.ImageUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.io.Serializable;

/**
 * 订阅我的
 */
public class SubMeActivity extends BaseActivity<SubMePresenter> implements XListView.IXListViewListener {

    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.listview)
    XListView listView;
    private SubmeAdapter adapter;
    private int page;

    private TextView textView;

    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subme);
        userId = getIntent().getIntExtra("userId",0);
        // When viewing someone else's subscribers, the title uses the userName extra. For the
        // logged-in user the layout's own title stays.
        if(userId!=ShareData.getUser(SubMeActivity.this).user.userId){
            String name = getIntent().getStringExtra("userName");
            headerView.setTitleT("订阅"+name+"的人");
        }


        textView = new TextView(this);
        // Starts as match-parent width and wrap-content height, then both are overwritten: 88
        // pixels high and the full screen width.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1,  -2);
        layoutParams.height = 88;
        layoutParams.width = AppUtils.getScreenWidth(this);
        textView.setBackgroundResource(R.color.white);
        textView.setPadding(31,0,0,0);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        listView.addHeaderView(textView);



        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 come before the data and are ignored. Position 2 opens adapter
                // item 0.
                if(position>=2) {
                    Intent intent = new Intent(SubMeActivity.this,AnchorActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("user", (Serializable) adapter.getItem(position - 2));
                    startActivity(intent);
                }
            }
        });


        adapter = new SubmeAdapter(this);
        listView.setAdapter(adapter);

        mPresenter.getSubInfo(userId, page, 10, true);


    }

    public void setAdapter(SubMeInfo info, boolean isRefresh) {

            // Any load-more takes the data branch, even an empty one, and so does a refresh with
            // rows. Only an empty or null refresh falls through to the zero-count text.
            if((info.data!=null&&info.data.size()>0) || !isRefresh) {
                if(isRefresh) {
                    String str = "共有" + info.totalCount + "个人订阅你";
                    String size = info.totalCount + "";
                    SpannableStringBuilder builder = new SpannableStringBuilder(str);
                    ForegroundColorSpan bluepan = new ForegroundColorSpan(Color.parseColor("#3f87e3"));
                    // The span starts at index 2, right after the two-character prefix, and covers
                    // the digits. totalCount 15 gives "共有15个人订阅你" with indices 2 to 3 coloured.
                    builder.setSpan(bluepan, 2, 2 + size.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(builder);
                    adapter.setList(info.data);
                } else {
                    adapter.addList(info.data);
                }
            }else {
                String str = "共有0个人订阅你";
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                ForegroundColorSpan bluepan = new ForegroundColorSpan(Color.parseColor("#3f87e3"));
                // In the zero text the single digit sits at index 2, so the span is 2 to 3. Rows
                // from an earlier load are left in the adapter.
                builder.setSpan(bluepan, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }

    }


    public void stopRefresh(boolean ifSuccess) {
        listView.stopLoadMore("加载完成");
        listView.stopRefresh(ifSuccess);
    }


    @Override
    public void onRefresh() {
        page = 0;
        mPresenter.getSubInfo(userId, page, 10, true);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting it, and false makes the result append.
        page++;
        mPresenter.getSubInfo(userId, page, 10, false);
    }


    public class SubmeAdapter extends BaseListAdapter<SubMeInfo.SubUser> {

        public SubmeAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.list_item_subme;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
            ImageView imageView = holder.obtainView(convertView, R.id.photoImg);
            TextView nameTv = holder.obtainView(convertView, R.id.nameTv);
            SubMeInfo.SubUser result = getItem(position);
            nameTv.setText(result.userName);
            ImageUtils.load(mContext, imageView, result.userPhoto);
            return convertView;
        }

        @Override
        public int getCount() {
            // Reports the size of the base adapter's list as the row count.
            return list.size();
        }
    }
}
