/*
 * Lists FriendCircle replies, with the author in one label and the reply text in another.
 */
package com.wz.edu.parent.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean2.FriendCircle;

public class ReplyAdapter extends BaseListAdapter<FriendCircle.ReplyListBean> {
    public ReplyAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_reply_list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        FriendCircle.ReplyListBean item=getItem(position);
        TextView tv_reply=viewHolder.obtainView(convertView,R.id.text_reply);
        TextView tv_name=viewHolder.obtainView(convertView,R.id.text_reply_name);
        tv_name.setText(item.creator);
        // Shows replyContent when it has text. TextUtils.isEmpty treats null and "" alike, so
        // either falls back to content.
        tv_reply.setText(TextUtils.isEmpty(item.replyContent)?item.content:item.replyContent);
        return convertView;
    }
}
