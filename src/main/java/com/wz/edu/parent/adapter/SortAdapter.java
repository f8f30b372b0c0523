/*
 * Shows each contact's name and mobile in a reused row, and uses the SectionIndexer methods to
 * decide which rows are headers. A row shows its letter only when it is the first row whose letter
 * starts with the same upper-case char. The lookups scan from the start of the list, so headers
 * group correctly only when the list is already ordered by letter. getSections returns null, so
 * section values are chars, not indexes into an array.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.ContactInformation;

import java.util.List;

/**
 * Contact rows sorted by letter. The first row of each letter shows that letter as a header.
 * Sections are the letters' chars, so getPositionForSection('B') is the first "B" row.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private final Context mContext;
    private final List<ContactInformation> list;

    public SortAdapter(Context context, List<ContactInformation> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ContactInformation getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // The row takes the parent's layout params but is not attached, because ListView
            // attaches the rows itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sort_adapter_item, parent, false);
            holder = new Holder();
            holder.letterTv = (TextView) convertView.findViewById(R.id.tv_sort_letter);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_sort_name);
            holder.mobileTv = (TextView) convertView.findViewById(R.id.tv_sort_mobile);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ContactInformation contact = list.get(position);
        // Example with letters "A", "b", "B" in rows 0 to 2. Row 1 maps to 'B' (66), whose first
        // row is 1, so it shows a header. Row 2 also maps to 66, but the first row is still 1, so
        // its header is hidden. A row with no letter gives -1, and no row matches -1, so that row
        // never shows a header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.letterTv.setVisibility(View.VISIBLE);
            holder.letterTv.setText(contact.getLetter());
        } else {
            // GONE keeps the hidden header from taking space. Visibility is set on every call
            // because a recycled row may still show an earlier header.
            holder.letterTv.setVisibility(View.GONE);
        }
        holder.nameTv.setText(contact.realName);
        holder.mobileTv.setText(contact.mobile);
        return convertView;
    }

    /**
     * First row whose letter starts with the given char, or -1 when there is none.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String letter = list.get(i).getLetter();
            // Upper-casing both sides puts "a" and "A" in the same section.
            if (letter != null && letter.length() > 0 && letter.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The upper-case char of the row's letter, or -1 when it has none.
     */
    @Override
    public int getSectionForPosition(int position) {
        String letter = list.get(position).getLetter();
        return letter == null || letter.length() == 0 ? -1 : letter.toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    private static class Holder {
        TextView letterTv;
        TextView nameTv;
        TextView mobileTv;
    }
}
