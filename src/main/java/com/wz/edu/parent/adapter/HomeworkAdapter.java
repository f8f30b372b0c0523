/*
 * Binds homework notices into list rows, showing the sender's round avatar, the sender's name, the
 * formatted creation time and the title on one line; every item uses the one layout from
 * itemLayoutRes.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.Homework;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;

public class HomeworkAdapter extends BaseListAdapter<Homework> {

    public HomeworkAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.list_item_leader_evaluate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView photoImg = holder.obtainView(convertView, R.id.photoImg);
        TextView nameTv = holder.obtainView(convertView, R.id.nameTv);
        TextView contentTv = holder.obtainView(convertView, R.id.contentTv);
        TextView timeTv = holder.obtainView(convertView, R.id.timeTv);
        View lin = holder.obtainView(convertView, R.id.lin);
        // Same card scheme as the other lists: a lone row, the first row, the last row and middle
        // rows each get their own selector, and the divider is hidden only under the last row.
        if (getCount() == 1) {
            convertView.setBackgroundResource(R.drawable.sel_list_item);
        } else if (position == 0) {
            convertView.setBackgroundResource(R.drawable.sel_list_top_bg);
        } else if (position == getCount() - 1) {
            convertView.setBackgroundResource(R.drawable.sel_list_bottom_bg);
        } else {
            convertView.setBackgroundResource(R.drawable.sel_list_normol_item);
        }
        if (position == getCount() - 1) {
            lin.setVisibility(View.GONE);
        } else {
            lin.setVisibility(View.VISIBLE);
        }
        Homework item = getItem(position);
        nameTv.setText(item.sender);
        timeTv.setText(DataUtil.formatTime(item.createTime));
        contentTv.setText(item.title);
        //只保留一行显示
        contentTv.setSingleLine(true);
        contentTv.setEllipsize(TextUtils.TruncateAt.END);
        GlideUtils.loadRoundImage(mContext, item.userPhoto, photoImg, R.mipmap.test, R.mipmap.test);
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
