/*
 * Lists play history entries with a cover, a title, a media type label and icon, and how far
 * playback got. getView binds each row and hands the type label to setType, which accepts both
 * word codes and number codes.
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
import com.wz.edu.parent.bean.PlayHistory;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;

public class PlayHistoryAdapter extends BaseListAdapter<PlayHistory> {

    public PlayHistoryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.layout_play_history_item;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        PlayHistory result=(PlayHistory)getItem(position);
        ImageView coverImg=(ImageView) holder.obtainView(convertView,R.id.iv_covers);
        TextView titleTv=(TextView) holder.obtainView(convertView,R.id.tv_title);
        ImageView typeIv=(ImageView) holder.obtainView(convertView,R.id.iv_type);
        TextView typeTv=(TextView) holder.obtainView(convertView,R.id.tv_type);
        TextView seekTv=(TextView) holder.obtainView(convertView,R.id.tv_seek);
        View lin=holder.obtainView(convertView,R.id.lin);
        GlideUtils.loadImage(mContext, result.coverUrl, coverImg, R.mipmap.fing_img_loading, R.mipmap.fing_img_loading);
        titleTv.setText(result.title);
        setType(result.mediaType,typeTv,typeIv);
        // DataUtil formats the saved play position as a string of minutes in Chinese.
        seekTv.setText(DataUtil.standardMinutesWithChinese(result.playPosition));
        // Only the last row hides its divider. The else branch restores the divider on recycled
        // views.
        if (position==getCount()-1){
            lin.setVisibility(View.GONE);
        }else{
            lin.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Maps "ALBUM" or "0" to the album label and icon, "AUDIO" or "2" to audio, and "VIDEO" or "3"
     * to video. Any other value changes neither view, so a recycled row keeps its previous label
     * and icon. A null mediaType throws when equals is called on it.
     */
    private void setType(String mediaType, TextView typeTv, ImageView typeIv) {
        if (mediaType.equals("ALBUM") || mediaType.equals("0")){
            typeTv.setText("专辑");
            typeIv.setImageResource(R.mipmap.find_ico_album);
        }else if (mediaType.equals("AUDIO") || mediaType.equals("2")){
            typeTv.setText("音频");
            typeIv.setImageResource(R.mipmap.find_ico_voice);
        }else if (mediaType.equals("VIDEO") || mediaType.equals("3")){
            typeTv.setText("视频");
            typeIv.setImageResource(R.mipmap.find_ico_video);
        }
    }
}
