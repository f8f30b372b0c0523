package com.wz.edu.parent.adapter.base;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;

/**
 * Caches the child views of one list row. It is kept as the row's tag, so each id is looked up
 * with findViewById only once per row.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();

    @SuppressWarnings("unchecked")
    public <T extends View> T obtainView(View convertView, @IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
