/*
 * Shows past search keys as a list, each row with a delete button. Pressing the button removes
 * that key from the adapter's list, notifies the optional RemoveClickListener, then refreshes the
 * list.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;

public class SearchHistoryAdapter extends BaseListAdapter<String> {

    private RemoveClickListener removeClickListener;

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.search_history_item_layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {

        final String result = getItem(position);

        TextView keyTv = holder.obtainView(convertView, R.id.tv_key);
        ImageButton deleteBtn = holder.obtainView(convertView, R.id.ib_delete);

        // A new listener is attached on every bind so it captures the current row's key. Removal
        // goes by value, so with duplicate keys List.remove drops the first equal entry, which may
        // not be this row.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(result);
                // Runs after the key is removed, so the callback sees the shortened list. It is
                // skipped when no listener was set.
                if (removeClickListener!=null){
                    removeClickListener.remove();
                }
                notifyDataSetChanged();
            }
        });

        keyTv.setText(result);
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setRemoveClickListener(RemoveClickListener removeClickListener) {
        this.removeClickListener = removeClickListener;
    }

    /**
     * Callback with no arguments, fired after a key is deleted and before the list refreshes.
     */
    public interface RemoveClickListener {
        void remove();
    }
}
