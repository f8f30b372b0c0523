/*
 * Binds Options items into rows, each showing the item's icon (looked up by its resourceId) and
 * its name.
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
import com.wz.edu.parent.bean.Options;
import com.wz.edu.parent.utils.ImageUtils;

public class ItemAdapter extends BaseListAdapter<Options> {

    public ItemAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.options_item_layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // ImageUtils.load takes the item's resourceId as the image source; the views come from the
        // holder, which keeps lookups per row.
        ImageView imageView = (ImageView) holder.obtainView(convertView, R.id.iv_resource);
        TextView nameTv = (TextView) holder.obtainView(convertView, R.id.tv_source_name);
        Options result=getItem(position);
        ImageUtils.load(mContext, imageView, result.resourceId);
        nameTv.setText(result.name);
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
