/*
 * Shows one photo per grid cell, loading each url with a loading placeholder. Each image's height
 * is set to a quarter of the screen width minus a margin.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.PhotoDetail;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.glidecache.GlideUtils;

public class PhotoGridAdapter extends BaseListAdapter<PhotoDetail> {
    public PhotoGridAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.photo_grid_item_layout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        PhotoDetail result = getItem(position);
        ImageView photoIv = (ImageView) holder.obtainView(convertView,R.id.iv_photo);
        GlideUtils.loadImage(mContext, result.photourl,photoIv, R.mipmap.fing_img_loading, R.mipmap.fing_img_loading);//加载图片
        ViewGroup.LayoutParams linearParams = photoIv.getLayoutParams();//取控件当前的布局参数
        // Uses integer arithmetic: a 1080-pixel-wide screen gives (1080 - 50) / 4 = 257 after
        // truncation. The height is written into the existing layout params, which must not be
        // null, and the params are set again so the view lays itself out anew.
        linearParams.height= (AppUtils.getScreenWidth(mContext)-50)/4;
        photoIv.setLayoutParams(linearParams);//使设置好的布局参数应用到控件
        return convertView;
    }
}
