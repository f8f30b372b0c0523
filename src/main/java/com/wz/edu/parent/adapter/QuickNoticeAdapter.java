/*
 * Binds quick-notice rows into a list. Each row shows the release time without seconds and the
 * news title. It also shows a red dot, which stays visible until the local database holds a record
 * linking this notice to the logged-in user. The lookup runs once per bound row, through the
 * adapter's DbHelper, using the user id read from ShareData.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.QuickNotice;
import com.wz.edu.parent.utils.DbHelper;
import com.wz.edu.parent.utils.StringUtils;
import com.wz.edu.parent.utils.record.ShareData;

public class QuickNoticeAdapter extends BaseListAdapter<QuickNotice> {
    /**
     * Helper built from the adapter's context; getView uses it only for the per-row read-state
     * lookup.
     */
    private DbHelper dbHelper=new DbHelper(mContext);

    public QuickNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.quick_notice_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        convertView.setBackgroundResource(R.drawable.sel_list_normol_item);

        QuickNotice result = getItem(position);
        TextView timeTv = holder.obtainView(convertView, R.id.tv_time);
        TextView contentTv = holder.obtainView(convertView, R.id.tv_content);
        ImageView iv_red = holder.obtainView(convertView, R.id.iv_red);

        timeTv.setText(  StringUtils.formatDateNoSecond(result.releaseTime));
        contentTv.setText(result.newsTitle);

        // The lookup matches on both noticeId and the current userId. A match means this notice is
        // recorded for this user, so the dot hides; null means there is no record, so the dot
        // shows. Both branches set visibility because a recycled row keeps whatever state it had
        // before.
        QuickNotice noticeId = dbHelper.searchOne(QuickNotice.class, "noticeId", result.noticeId, "userid", ShareData.getUser(mContext).user.userId);

        if (noticeId==null){
            iv_red.setVisibility(View.VISIBLE);
        }else {
            iv_red.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
