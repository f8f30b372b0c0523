/*
 * Shows each attachment of a RecordNote as one image cell and loads its attachUrl through
 * GlideUtils.
 */
package com.wz.edu.parent.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean2.RecordNote;
import com.wz.edu.parent.utils.glidecache.GlideUtils;

public class PicAdapter extends BaseListAdapter<RecordNote.AttachListBean>{



    public PicAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_note_pic;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        RecordNote.AttachListBean bean=getItem(position);
        ImageView iv=viewHolder.obtainView(convertView,R.id.imageview);
        // The load runs on every bind, so a recycled cell is always pointed at the current item's
        // URL. The same mipmap is passed for both image arguments after the target view.
        GlideUtils.loadImage(mContext, bean.attachUrl, iv, R.mipmap.fing_img_loading, R.mipmap.fing_img_loading);
        return convertView;
    }
}
