/*
 * Lists the child options of a shelf filter by name. Chosen entries get the highlight colour and
 * the rest get the plain text colour, according to each item's isChoose flag.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.ShelfFilterBean;

public class ShelfFilterAdapter extends BaseListAdapter<ShelfFilterBean.ChildrenBean> {

    public ShelfFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.shelf_filter_item_layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ShelfFilterBean.ChildrenBean result = getItem(position);

        TextView textView = holder.obtainView(convertView, R.id.tv_content);
        textView.setText(result.name);

        // Both branches set a colour because the TextView may come from a recycled row with the
        // other state. isChoose is only read here, never changed.
        if (result.isChoose){
            textView.setTextColor(Color.parseColor("#3f87e3"));
        }else {
            textView.setTextColor(Color.parseColor("#333333"));
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
