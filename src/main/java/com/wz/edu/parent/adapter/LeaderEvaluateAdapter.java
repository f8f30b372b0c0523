/*
 * Binds weekly evaluation entries to list rows, showing the sender's name and avatar, the
 * formatted creation time and the content. The base adapter supplies the backing list, the context
 * and the row inflation, and calls this getView with a view holder. Row backgrounds and the
 * divider depend on where the row sits in the list, so the rows read as one rounded card.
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
import com.wz.edu.parent.bean.WeekEvlauate;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;

public class LeaderEvaluateAdapter extends BaseListAdapter<WeekEvlauate> {

    public LeaderEvaluateAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.list_item_leader_evaluate;
    }


    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView photoImg=(ImageView) holder.obtainView(convertView,R.id.photoImg);
        TextView nameTv=(TextView) holder.obtainView(convertView,R.id.nameTv);
        TextView contentTv=(TextView) holder.obtainView(convertView,R.id.contentTv);
        TextView timeTv=(TextView) holder.obtainView(convertView,R.id.timeTv);
        View lin=holder.obtainView(convertView,R.id.lin);
        // A single row gets the fully rounded background. Otherwise the first row gets the top
        // shape, the last row the bottom shape, and the rest plain white. Every branch sets a
        // background because a recycled row keeps whatever background it was last given.
        if (getCount()==1){
            convertView.setBackgroundResource(R.drawable.shape_school_bg);
        }else{
            if (position==0){
                convertView.setBackgroundResource(R.drawable.shape_item_top_bg);
            }else if(position==getCount()-1){
                convertView.setBackgroundResource(R.drawable.shape_item_bottom_bg);
            }else{
                convertView.setBackgroundResource(R.color.white);
            }
        }
        // The divider is hidden only under the last row. Setting VISIBLE in the else branch
        // restores it on a recycled view that was once the last row.
        if (position==getCount()-1){
            lin.setVisibility(View.GONE);
        }else{
            lin.setVisibility(View.VISIBLE);
        }
        WeekEvlauate item=(WeekEvlauate)getItem(position);
        nameTv.setText(item.sendName);
        timeTv.setText(DataUtil.formatTime(item.createTime));
        contentTv.setText(item.content);
        // The avatar is loaded with rounded corners, and the same drawable serves as both the
        // placeholder and the error image.
        GlideUtils.loadRoundImage(mContext,item.sendPhoto, photoImg, R.mipmap.test, R.mipmap.test);
        return convertView;
    }
}
