/*
 * Fills a cost-detail row with a round type icon, the type name and a time text.
 * DataUtil.formatTimeToDetail produces that text from the item's cost field, and the views come
 * from the base adapter's ViewHolder.
 */
package com.wz.edu.parent.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean2.CostDetail;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;

public class CostDetailAdapter extends BaseListAdapter<CostDetail> {
    public CostDetailAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_cost_detail_list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        CostDetail item = getItem(position);
        ImageView imageView = holder.obtainView(convertView, R.id.type_header);
        TextView textName = holder.obtainView(convertView, R.id.text_name);
        TextView textTime = holder.obtainView(convertView, R.id.text_time);

        // One loading image stands in both while the icon loads and if the load fails.
        GlideUtils.loadRoundImage(mContext, item.typeHeader, imageView, R.mipmap.fing_img_loading, R.mipmap.fing_img_loading);
        textName.setText(item.typeName);
        // The cost field goes through a time formatter, so this row shows it as a time rather than
        // as a raw number.
        textTime.setText(DataUtil.formatTimeToDetail(item.cost));
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
