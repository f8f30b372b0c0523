/*
 * Fills each row with a recorded child video's remark, cover image and record date, and gives the
 * row two click targets. Tapping the cover opens the player activity with the video's URL and
 * remark. Tapping the delete label opens a confirm dialog. Confirming sends a delete request by
 * the video's id, and only in the String success callback is that same item removed from the
 * inherited list and the list redrawn.
 */
package com.wz.edu.parent.adapter2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean2.ChildVideo;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model2.MovideModel;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.widget.playvideo.JCPlayViedeoActivity;

import java.util.List;

public class VideoListAdapter extends BaseListAdapter<ChildVideo> {

    public VideoListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_child_video_list;
    }

    @Override
    public int getCount() {
        // The row count follows the inherited list's size, so it drops by one after a successful
        // delete.
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // Final so both click listeners below keep this row's item rather than one read later by
        // position.
        final ChildVideo item = getItem(position);
        TextView textView = (TextView) holder.obtainView(convertView, R.id.text_content);
        ImageView imageView = (ImageView) holder.obtainView(convertView, R.id.imageview);
        TextView textData = (TextView) holder.obtainView(convertView, R.id.text_data);
        TextView textDelete = (TextView) holder.obtainView(convertView, R.id.text_delete);
        textView.setText(item.remark);
        GlideUtils.loadImage(mContext, item.coverUrl, imageView, R.mipmap.fing_img_loading, R.mipmap.fing_img_loading);
        textData.setText(item.dtRecord);
        textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDia(item);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, JCPlayViedeoActivity.class);
                // Extras go under the keys "urlpath" and "title", so any reader of this intent
                // must use the same keys.
                intent.putExtra("urlpath", item.videoUrl);
                intent.putExtra("title", item.remark);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * The dialog is created before the listeners are set so both buttons can dismiss the same
     * instance.
     */
    private void showDia(final ChildVideo result) {
        final AlertDialog ad = new AlertDialog.Builder(mContext).create();
        View mview = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout, null);
        TextView tv_income_money = (TextView) mview.findViewById(R.id.tv_message);
        TextView tv_ensure = (TextView) mview.findViewById(R.id.tv_ensure);
        TextView tv_cancle = (TextView) mview.findViewById(R.id.tv_cancle);
        try {
            tv_income_money.setText("是否确认删除？");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ad.setView(mview);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent and stays closed whatever the
                // server answers.
                ad.dismiss();
                MovideModel mvideoModel = new MovideModel();
                Callback<String> callback = new Callback<String>() {
                    @Override
                    public void onSuccess(List<String> result) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        // Removes the exact item of this row, then the refresh reruns getView over
                        // the shorter list.
                        list.remove(result);
                        ToastUtil.showToast("删除成功");
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onHttpError(String errorMsg) {
                    }
                };
                // Only the id is sent, and nothing in the local list changes unless
                // onSuccess(String) runs.
                mvideoModel.deleteMovie(result.id, callback);

            }
        });
        ad.show();
    }
}
