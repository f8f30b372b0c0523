/*
 * Shows `parent` items as name labels that toggle on tap. The selection lives in each item's
 * isSelected field, so whoever owns the list can read the choices back from the items. Each tap
 * flips the flag and redraws the whole list.
 */
package com.wz.edu.parent.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean2.parent;

public class ParentListAdapter extends BaseListAdapter<parent> {
    public ParentListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_first_type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        final parent item =getItem(position);
        TextView tv_name=viewHolder.obtainView(convertView,R.id.text_name);
        tv_name.setText(item.realname);
        // Both branches set the text color and the background because rows are recycled. Setting
        // only one case would leave a reused label looking like the previous item.
        if(item.isSelected){
            tv_name.setTextColor(Color.parseColor("#FFAE1F"));
            tv_name.setBackgroundResource(R.drawable.bg_orange_strok);
        }else {
            tv_name.setTextColor(Color.parseColor("#AAAAAA"));
            tv_name.setBackgroundResource(R.drawable.bg_grey_strok);
        }
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isSelected){
                    item.isSelected=false;
                }else {
                    item.isSelected=true;
                }
                // Redrawing the whole list re-runs getView, so the tapped label's colors follow
                // the flag that was just flipped.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
