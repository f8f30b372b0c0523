/*
 * Fills a child-picker row from a StudentListBean with the name, the text from getSex, the
 * birthday and a round photo loaded through GlideUtils.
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
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.utils.glidecache.GlideUtils;

public class ChildAdapter extends BaseListAdapter<StudentListBean> {
    public ChildAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_choose_child;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        StudentListBean item = getItem(position);
        ImageView photoImg = holder.obtainView(convertView, R.id.photoImg);
        TextView studentTv = holder.obtainView(convertView, R.id.studentTv);
        TextView genderTv = holder.obtainView(convertView, R.id.genderTv);
        TextView birthdayTv = holder.obtainView(convertView, R.id.birthdayTv);
        // Names longer than five characters keep their first four plus an ellipsis, so "ABCDEF"
        // becomes "ABCD...". A name of exactly five characters is shown whole.
        if (item.studentName.length() > 5) {
            studentTv.setText(item.studentName.substring(0, 4) + "...");
        } else {
            studentTv.setText(item.studentName);
        }
        genderTv.setText(item.getSex());
        birthdayTv.setText(item.birthday);

        // The same test image serves as both the placeholder and the error image.
        GlideUtils.loadRoundImage(mContext, item.photo, photoImg, R.mipmap.test, R.mipmap.test);
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
