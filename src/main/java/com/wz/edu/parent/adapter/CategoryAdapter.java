/*
 * Shows each child category as a checkbox, with its checked state kept through SharedUtil under a
 * key built from the category id. getView reads that key to restore the box and its text colour.
 * The change listener writes or removes the key as the user toggles, so selections persist when
 * rows are redrawn.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.Category;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.SharedUtil;

/**
 * 分类
 */

public class CategoryAdapter extends BaseListAdapter<Category.ChildBean> {

    public CategoryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.category_item_layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final Category.ChildBean result = getItem(position);
        CheckBox categoryCb = holder.obtainView(convertView, R.id.cb_category);
        categoryCb.setText(result.name);
        // A result of zero means unselected, and any nonzero value checks the box.
        int id = SharedUtil.getInt(mContext, "" + result.id);
        // A recycled view still carries the listener of the row it showed before. Without this
        // line, the setChecked calls below would fire that listener and save or remove another
        // category's key.
        categoryCb.setOnCheckedChangeListener(null);
        if(id!=0){
            categoryCb.setChecked(true);
            categoryCb.setTextColor(Color.parseColor("#ffffff"));
        } else {
            categoryCb.setChecked(false);
            categoryCb.setTextColor(Color.parseColor("#333333"));
        }
        categoryCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The colours match those set while binding, white when checked and dark grey when
                // unchecked, so a tap updates the look without a redraw.
                if (isChecked) {
                    Logger.e("save"+result.id);
                    buttonView.setTextColor(Color.parseColor("#ffffff"));
                    SharedUtil.putString(mContext, "" + result.id, result.id);
                } else {
                    Logger.e("remove"+result.id);
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    SharedUtil.remove(mContext, "" + result.id);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
