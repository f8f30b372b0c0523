/*
 * Binds album attachments to a photo grid. Each cell loads its image URL with Glide, takes a
 * height of a third of the screen width and carries a checkbox whose state is stored back on the
 * item. Tapping an image opens PushphotoView with every URL in the list and the tapped position.
 */
package com.wz.edu.parent.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean2.NewAlbum;
import com.wz.edu.parent.ui.activity.school.classspace.PushphotoView;
import com.wz.edu.parent.utils.AppUtils;

import java.util.ArrayList;

public class AlbumViewAdapter extends BaseListAdapter<NewAlbum.AttachListBean> {
    public AlbumViewAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.photo_grid_item_layout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final NewAlbum.AttachListBean item = getItem(position);
        ImageView imageView = holder.obtainView(convertView, R.id.iv_photo);
        final CheckBox checkBox = holder.obtainView(convertView, R.id.check_box);
        Glide.with(mContext)
                .load(item.attachUrl)
                .error(R.mipmap.fing_img_loading)
                .placeholder(R.mipmap.fing_img_loading)
                .into(imageView);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The height is the screen width less 50, split over three columns, so a width of 1080
        // gives (1080 - 50) / 3 = 343.
        linearParams.height = (AppUtils.getScreenWidth(mContext) - 50) / 3;
        imageView.setLayoutParams(linearParams);
        if (item.showCheck) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The checked state is read from the item on every bind so a recycled cell shows the right
        // state, and clicks write it back, which makes the item the only place the selection is
        // kept.
        checkBox.setChecked(item.isChecked);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.isChecked = checkBox.isChecked();
            }
        });
        //查看大图
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the URLs of the whole list, not just the visible cells, so the passed
                // position points at the same photo in the viewer.
                ArrayList<String> picList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    picList.add(list.get(i).attachUrl);
                }
                Intent intent = new Intent(mContext, PushphotoView.class);
                intent.putExtra("url", picList);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
