/*
 * Lists album entries, each with its name, record date and a grid of its attachment images;
 * tapping an image opens PushphotoView at that image's index within the album's URL list.
 */
package com.wz.edu.parent.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean2.NewAlbum;
import com.wz.edu.parent.ui.activity.school.classspace.PushphotoView;
import com.wz.edu.parent.widget.ImageGridView;

import java.util.ArrayList;

public class NewAlbumAdapter extends BaseListAdapter<NewAlbum> {

    public NewAlbumAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_new_album;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // The URL list is built fresh on each bind and captured by the click listener, so a reused
        // row opens the images of the album it currently shows. attachList is read without a null
        // check, so each album needs a list, which may be empty.
        final NewAlbum item = getItem(position);
        TextView tvDate = (TextView) holder.obtainView(convertView, R.id.text_date);
        TextView tvName = (TextView) holder.obtainView(convertView, R.id.text_name);
        ImageGridView igv = (ImageGridView) holder.obtainView(convertView, R.id.image_grid);
        TextView text_edit = (TextView) holder.obtainView(convertView, R.id.text_edit);

        tvName.setText(item.name);
        tvDate.setText(item.dtRecord);
        final ArrayList<String> picList = new ArrayList<>();
        for (int i = 0;i < item.attachList.size();i++) {
            picList.add(item.attachList.get(i).attachUrl);
        }
        igv.setImagesData(picList);
        igv.setmOnItemClickListener(new ImageGridView.OnImgItemClickListener() {
            @Override
            public void onImgItemClick(ViewGroup parent, ImageView view, int position) {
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
        // getItem indexes this same backing list, so positions run from 0 to size minus one.
        return list.size();
    }
}
