/*
 * Lists NewAlbum entries with name, date and an image grid, and offers a restore action in place
 * of edit. Tapping an image opens PushphotoView at that index. Tapping restore joins the ids of
 * every attachment in the album into a comma-separated string and sends it with the album id to
 * RecordModel.recoverPic. The album leaves the list only after the server reports success.
 */
package com.wz.edu.parent.adapter2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean2.NewAlbum;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.ui.activity.school.classspace.PushphotoView;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.widget.ImageGridView;

import java.util.ArrayList;
import java.util.List;

public class RecoverAlbumAdapter extends BaseListAdapter<NewAlbum> {

    public RecoverAlbumAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_new_album;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        final NewAlbum item=getItem(position);
        TextView tv_date=viewHolder.obtainView(convertView,R.id.text_date);
        TextView tv_name=viewHolder.obtainView(convertView,R.id.text_name);
        ImageGridView gridView=viewHolder.obtainView(convertView,R.id.image_grid);
        TextView tv_recovery=viewHolder.obtainView(convertView,R.id.text_recovery);
        TextView tv_edit=viewHolder.obtainView(convertView,R.id.text_edit);
        tv_name.setText(item.name);
        tv_date.setText(item.dtRecord);
        // One URL per attachment, in attachment order, so the tapped grid position indexes
        // straight into this list.
        final ArrayList<String> picList=new ArrayList<>();
        for(int i=0;i<item.attachList.size();i++){
            picList.add(item.attachList.get(i).attachUrl);
        }
        gridView.setImagesData(picList);
        gridView.setmOnItemClickListener(new ImageGridView.OnImgItemClickListener() {
            @Override
            public void onImgItemClick(ViewGroup parent, ImageView view, int position) {
                Intent intent=new Intent(mContext, PushphotoView.class);
                intent.putExtra("url",picList);
                intent.putExtra("position",position);
                mContext.startActivity(intent);
            }
        });
        // Both visibilities are set on every bind so recycled rows always show restore and never
        // edit.
        tv_edit.setVisibility(View.GONE);
        tv_recovery.setVisibility(View.VISIBLE);
        tv_recovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first id goes in alone and each later id is prefixed with a comma, so ids 4,
                // 7 and 9 give "4,7,9". An album with no attachments leaves ids empty.
                String ids="";
                for(int i=0;i<item.attachList.size();i++){
                    if(TextUtils.isEmpty(ids)){
                        ids=""+item.attachList.get(i).id;
                    }else {
                        ids=ids+","+item.attachList.get(i).id;
                    }
                }
                RecordModel model=new RecordModel();
                Callback<String> callback=new Callback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showToast("恢复成功");
                        list.remove(item);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(List<String> data) {}

                    // Errors are ignored, so a failed restore leaves the album in the list with no
                    // message.
                    @Override
                    public void onHttpError(String msg) {}
                };
                // Sends both the joined attachment ids and the album's own id.
                model.recoverPic(ids,item.id,callback);
            }
        });
        return convertView;
    }
}
