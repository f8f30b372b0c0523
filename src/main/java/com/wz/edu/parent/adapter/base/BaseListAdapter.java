package com.wz.edu.parent.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters. A new row is inflated from itemLayoutRes() and gets a ViewHolder as
 * its tag; binding is left to getView(position, convertView, parent, holder).
 * setList keeps the given list itself (null becomes an empty list), so list is never null.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> list = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Layout of one row.
     */
    @LayoutRes
    public abstract int itemLayoutRes();

    /**
     * Binds the row at position; convertView is never null here.
     */
    public abstract View getView(int position, View convertView, ViewGroup parent, ViewHolder holder);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(itemLayoutRes(), parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getView(position, convertView, parent, holder);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Replaces the rows and refreshes the view.
     */
    public void setList(List<T> list) {
        this.list = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Appends rows (a next page) and refreshes the view.
     */
    public void addList(List<T> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
}
