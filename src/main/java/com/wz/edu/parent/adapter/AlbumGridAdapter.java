/*
 * Fills one album cell with the cover image from the album's first picture, its description and a
 * photo-count label. Tapping the cell opens PhotoActivity and passes the whole album under the
 * "album" extra. AlbumAdapter supplies the list one row at a time, and this adapter shows every
 * item it receives.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.ClassPhoto;
import com.wz.edu.parent.ui.activity.school.photo.PhotoActivity;
import com.wz.edu.parent.utils.glidecache.GlideUtils;

public class AlbumGridAdapter extends BaseListAdapter<ClassPhoto> {
    public AlbumGridAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.album_grid_item_layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final ClassPhoto result=getItem(position);
        LinearLayout albumLl=holder.obtainView(convertView,R.id.ll_album);
        ImageView albumIv=holder.obtainView(convertView,R.id.album_photo);
        TextView albumNameTv=holder.obtainView(convertView,R.id.album_name);
        TextView albumCountTv=holder.obtainView(convertView,R.id.album_count);
        GlideUtils.loadImage(mContext,result.firstPic,albumIv,R.mipmap.homeland_img_loading,R.mipmap.homeland_img_loading);
        albumNameTv.setText(result.albumDesc);
        // The count is followed by the Chinese for "photos", so 12 shows as "12张照片".
        albumCountTv.setText(result.picCount+"张照片");
        albumLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,PhotoActivity.class);
                // Because result is final and captured per call, each cell opens the album it was
                // bound to. putExtra only takes a ClassPhoto if the class is Serializable or
                // Parcelable.
                intent.putExtra("album",result);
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
