/*
 * Lays a flat list of shelf items out as rows of three. Each outer list row gets its own
 * ShelfGridAdapter holding that row's slice of items. The slice is padded with placeholder items,
 * so a short last row still has three cells.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.Shelf;

import java.util.ArrayList;
import java.util.List;

public class ShelfAdapter extends BaseListAdapter<Shelf.ContentBean> {

    /**
     * Items per row; both the slicing in getView and the row count in getCount use it.
     */
    private int mColumn = 3;
    public ShelfAdapter(Context context) {
        super(context);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.shelf_item_layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // A fresh grid adapter is created on every bind, so no cell state carries over between
        // recycled row views.
        ShelfGridAdapter mAdapter = new ShelfGridAdapter(mContext);
        GridView gridView = holder.obtainView(convertView, R.id.gridview);
        gridView.setAdapter(mAdapter);

        List<Shelf.ContentBean> list = new ArrayList<>();
        for (int i = 0; i < mColumn; i++) {
            // Row p covers indexes 3p to 3p+2; indexes past the end of the list are skipped.
            int n = mColumn * position + i;
            if (n < this.list.size()){
                list.add(getItem(n));
            }
        }

        // pad the last row with placeholder items
        switch (list.size()){
            // One real item gets two fill cells and two real items get one, so every row reaches
            // three. The one-item case adds the same placeholder object twice.
            case 1:
                Shelf.ContentBean shelf = new Shelf.ContentBean();
                shelf.isFill = true;

                list.add(shelf);
                list.add(shelf);
                break;
            case 2:
                Shelf.ContentBean shelf1 = new Shelf.ContentBean();
                shelf1.isFill = true;
                list.add(shelf1);
                break;
        }

        mAdapter.setList(list);
        return convertView;
    }

    @Override
    public int getCount() {
        // Ceiling division. Example: 7 items give 7/3 = 2, plus 1 for the remainder, so 3 rows,
        // and the last row holds one real item.
        int count = list.size() / mColumn;  //得出整数结果
        if (list.size() % mColumn > 0){
            count ++;
        }
        return count;
    }
}
