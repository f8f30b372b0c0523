/*
 * Lays out photos as rows of a list, where each row holds a grid of up to four photos shown by its
 * own PhotoGridAdapter. getCount turns the flat photo list into a number of rows, and getView
 * slices out the photos for each row.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.PhotoDetail;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseListAdapter<PhotoDetail> {

    private int mColumn=4;

    public PhotoAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.photo_item_layout;
    }

    @Override
    public int getCount() {
        // Rounds up: 10 photos give 10 / 4 = 2 full rows, plus 1 for the remainder, so 3.
        int size = list.size() / mColumn;
        if (list.size() % mColumn > 0) {
            size += 1;
        }
        return size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // A new grid adapter is built on every bind. For 10 photos, row 2 collects only indices 8
        // and 9, because any index past the end of the list is skipped.
        PhotoGridAdapter mAdapter=new PhotoGridAdapter(mContext);
        GridView gridView = (GridView) holder.obtainView(convertView,R.id.gridview);
        gridView.setAdapter(mAdapter);

        List<PhotoDetail> list1=new ArrayList<>();
        for (int i = 0; i < mColumn; i++) {
            int n=mColumn*position+i;
            if (n<list.size()){
                list1.add(getItem(n));
            }
        }
        mAdapter.setList(list1);
        return convertView;
    }
}
