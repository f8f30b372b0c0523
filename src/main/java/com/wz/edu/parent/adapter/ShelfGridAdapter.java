/*
 * Draws one row of the bookshelf grid. Each cell loads a cover, shows the title, and adds a corner
 * label for audio (2) or video (3) media. Cell positions 0, 1 and 2 get different margins, so the
 * three covers line up with the outer edges and have even gaps. Placeholder cells (isFill) keep
 * their space but stay hidden. A real cell opens BookDetailActivity for its item when its image
 * area is tapped. ShelfAdapter supplies three items per row.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.Shelf;
import com.wz.edu.parent.ui.activity.shelf.BookDetailActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.glidecache.GlideUtils;

public class ShelfGridAdapter extends BaseListAdapter<Shelf.ContentBean> {

    public ShelfGridAdapter(Context context) {
        super(context);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.shelf_item_grid_layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final Shelf.ContentBean result = getItem(position);

        ImageView coverIv = holder.obtainView(convertView, R.id.iv_cover);
        TextView nameTv = holder.obtainView(convertView, R.id.tv_name);
        ImageView labelIv = holder.obtainView(convertView, R.id.iv_label);
        RelativeLayout imageLayout = holder.obtainView(convertView, R.id.image_layout);

        GlideUtils.loadImage(mContext,result.coverImgUrl,coverIv,R.mipmap.fing_img_loading,R.mipmap.fing_img_loading);
        nameTv.setText(result.title);

//        2音频  3视频
        switch (result.mediaType){
            // Labels are local mipmaps loaded through Glide. Any other media type hides the label,
            // which also clears it on a recycled view.
            case 2:
                labelIv.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.bookshelf_label_voice).into(labelIv);
                break;
            case 3:
                labelIv.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.bookshelf_label_vedio).into(labelIv);
                break;
            default:
                labelIv.setVisibility(View.GONE);
                break;
        }

        // First cell: 15dp left and 3.75dp right. Middle cell: 9.375dp on each side. Last cell:
        // 3.75dp left and 15dp right. Each gap between covers is therefore 3.75 + 9.375 =
        // 13.125dp, and both outer edges get 15dp. The cast requires image_layout's parent to be a
        // LinearLayout.
        if (position == 0){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) imageLayout.getLayoutParams();
            layoutParams.setMargins(AppUtils.dip2px(mContext,15),0,AppUtils.dip2px(mContext,3.75f), 0);
            imageLayout.setLayoutParams(layoutParams);
        }
        if (position == 1){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) imageLayout.getLayoutParams();
            layoutParams.setMargins(AppUtils.dip2px(mContext,9.375f),0,AppUtils.dip2px(mContext,9.375f), 0);
            imageLayout.setLayoutParams(layoutParams);
        }
        if (position == 2){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) imageLayout.getLayoutParams();
            layoutParams.setMargins(AppUtils.dip2px(mContext,3.75f),0,AppUtils.dip2px(mContext,15),0);
            imageLayout.setLayoutParams(layoutParams);
        }

        // INVISIBLE rather than GONE keeps the placeholder's width, so the real cells stay in
        // their columns. The title is blanked as well.
        if (result.isFill){
            imageLayout.setVisibility(View.INVISIBLE);
            nameTv.setText("");
        }else {
            imageLayout.setVisibility(View.VISIBLE);
            // The item id is passed to the detail screen as a string extra under resourceId.
            imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Intent intent=new Intent(mContext, BookDetailActivity.class);
                        intent.putExtra("resourceId",""+ result.id);
                        mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
