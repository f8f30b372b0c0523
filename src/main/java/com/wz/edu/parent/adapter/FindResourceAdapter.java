/*
 * Fills list rows with FindResource items on top of BaseListAdapter, which supplies the list,
 * mContext and the holder's obtainView lookup. For each row it picks a background by position so
 * the group looks like one rounded card, and hides the divider on the last row. It then loads the
 * cover and fills in the title, type, relative time, and like and view counts. The type string
 * drives both the play overlay and the type icon.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.ImageUtils;
import com.wz.edu.parent.utils.glidecache.GlideUtils;

public class FindResourceAdapter extends BaseListAdapter<FindResource> {


    public FindResourceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.find_resource_item_layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        FindResource result = getItem(position);

        ImageView converIv = (ImageView) holder.obtainView(convertView, R.id.iv_covers);
        ImageView playIv = (ImageView) holder.obtainView(convertView, R.id.iv_paly);
        TextView titleTv = (TextView) holder.obtainView(convertView, R.id.tv_title);
        TextView typeTv = (TextView) holder.obtainView(convertView, R.id.tv_type);
        ImageView typeIv = (ImageView) holder.obtainView(convertView, R.id.iv_type);
        TextView timeTv = (TextView) holder.obtainView(convertView, R.id.tv_time);
        TextView likeCountTv = (TextView) holder.obtainView(convertView, R.id.tv_like_count);
        TextView readCountTv = (TextView) holder.obtainView(convertView, R.id.tv_read_count);
        View lin = holder.obtainView(convertView, R.id.lin);

            // item只有一个时
            if (getCount() == 1) {
                // A lone row gets the full item background. Otherwise the first row gets the
                // top-rounded one, the last the bottom-rounded one and the rest the plain one;
                // with three items, positions 0, 1 and 2 get top, normal and bottom. The
                // background is set on every bind because convertView is recycled.
                convertView.setBackgroundResource(R.drawable.sel_list_item);
            }
                // item第一个顶上两个角为圆角
                else if (position == 0) {
                    convertView.setBackgroundResource(R.drawable.sel_list_top_bg);
                    // item最后一个
                } else if (position == getCount() - 1) {
                    convertView.setBackgroundResource(R.drawable.sel_list_bottom_bg);
                } else {
                    convertView.setBackgroundResource(R.drawable.sel_list_normol_item);
                }

        // Both branches set visibility because a recycled last row may be reused in the middle.
        if(position==getCount()-1){
            lin.setVisibility(View.GONE);
        }else {
            lin.setVisibility(View.VISIBLE);
        }

        GlideUtils.loadImage(mContext,result.coverUrl,converIv, R.mipmap.find_img_article, R.mipmap.find_img_article);
        // Only "文章" hides the play overlay; every other type shows it.
        if(result.type.equals("文章")){
            playIv.setVisibility(View.GONE);
        }else {
            playIv.setVisibility(View.VISIBLE);
        }
        titleTv.setText(result.name);
        setType(result.type,typeTv,typeIv);
        timeTv.setText(DataUtil.formatTimeDynamic(result.dtcreate));
        // For example, star 12 shows "赞 12" and scan 40 shows "浏览 40".
        likeCountTv.setText("赞 "+result.star);
        readCountTv.setText("浏览 "+result.scan);
        return convertView;
    }

    @Override
    public int getCount() {
        // The position checks in getView compare against this count.
        return list.size();
    }
    /**
     * Unlike the download adapter, this matches display names rather than codes, and the label
     * gets a leading space. An unlisted type loads no icon, so a recycled row keeps its previous
     * one.
     */
    private void setType(String type,TextView typeTv,ImageView typeIv) {
        typeTv.setText(" " + type);
        switch (type){
            case "视频":
                ImageUtils.load(typeIv,R.mipmap.find_ico_video);
                break;
            case "音频":
                ImageUtils.load(typeIv,R.mipmap.find_ico_voice);
                break;
            case "文章":
                ImageUtils.load(typeIv,R.mipmap.find_ico_article);
                break;
        }
    }
}
