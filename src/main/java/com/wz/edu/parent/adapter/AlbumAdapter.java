/*
 * Lays out class albums two per row: each row of the outer list holds a GridView whose own adapter
 * gets the albums for that row. getCount turns the album count into a row count and rounds up, so
 * a lone last album still gets a row. getView maps a row position to album indices using the same
 * column width.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.ClassPhoto;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseListAdapter<ClassPhoto> {


    public AlbumAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.album_item_layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        AlbumGridAdapter mAdapter = new AlbumGridAdapter(mContext);
        GridView gridView = (GridView) holder.obtainView(convertView,R.id.gridview);
        gridView.setAdapter(mAdapter);
        List<ClassPhoto> list=new ArrayList<>();
        for (int i = 0; i < mColumn; i++) {
            // With five albums, row 2 yields n = 4 and n = 5, and the bounds check keeps only
            // index 4.
            int n=mColumn*position+i;
            if (n<this.list.size()){
                list.add(getItem(n));
            }
        }
        mAdapter.setList(list);
        return convertView;
    }

    private int mColumn=2;

    @Override
    public int getCount() {
        // Five albums give 5/2 = 2 full rows, and the remainder of 1 adds a third row. An empty
        // list gives 0 rows.
        int count=list.size()/mColumn;
        if (list.size()%mColumn>0){
            count=count+1;
        }
        return count;
    }
}
