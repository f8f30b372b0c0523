/*
 * Shows first-level type names as a single-choice row of labels, with orange text and outline for
 * the checked item and grey for the others. The checked flag lives on each FirstTypeBean in the
 * shared list. A tap rewrites these flags and redraws the row.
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
import com.wz.edu.parent.bean2.FirstTypeBean;

public class FirstTypeAdapter extends BaseListAdapter<FirstTypeBean> {
    public FirstTypeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_first_type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final FirstTypeBean item = getItem(position);
        TextView textName = holder.obtainView(convertView, R.id.text_name);
        textName.setText(item.name);
        if (item.isChecked) {
            textName.setTextColor(Color.parseColor("#FFAE1F"));
            textName.setBackgroundResource(R.drawable.bg_orange_strok);
        } else {
            textName.setTextColor(Color.parseColor("#AAAAAA"));
            textName.setBackgroundResource(R.drawable.bg_grey_strok);
        }
        textName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a label that is already checked changes nothing. Tapping another label
                // clears every flag before checking the tapped one, which leaves exactly one
                // checked.
                if (!item.isChecked) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isChecked = false;
                    }
                    item.isChecked = true;
                }
                // Redraws all rows so their colours follow the new flags; no outside listener is
                // told of the change here.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
