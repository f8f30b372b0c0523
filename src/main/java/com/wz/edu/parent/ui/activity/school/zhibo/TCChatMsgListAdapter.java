/*
 * Turns each TCChatEntity of the caller's list into one TextView row, styled once when created and
 * afterwards only given new text. Item ids are positions, so an entry's id changes when earlier
 * entries are removed.
 */
package com.wz.edu.parent.ui.activity.school.zhibo;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wz.edu.parent.bean.TCChatEntity;

import java.util.ArrayList;

/**
 * Chat lines over the live video: the sender's name in colour, then the text. The screens change
 * the shared list and call notifyDataSetChanged, which also scrolls to the newest line.
 */
public class TCChatMsgListAdapter extends BaseAdapter {

    private static final int NAME_COLOR = Color.parseColor("#ffc000");

    private final Context context;
    private final ListView listView;
    private final ArrayList<TCChatEntity> list;

    public TCChatMsgListAdapter(Context context, ListView listView, ArrayList<TCChatEntity> list) {
        this.context = context;
        this.listView = listView;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ListView hands back views this adapter returned, all TextViews, so the cast holds.
        // Null means there is none to reuse, and only then are colour, size and padding set.
        TextView line = (TextView) convertView;
        if (line == null) {
            line = new TextView(context);
            line.setTextColor(Color.WHITE);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 4dp converted to pixels for the screen density, e.g. 8 at density 2.0; the cast
            // drops any fraction.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    context.getResources().getDisplayMetrics());
            line.setPadding(padding, padding, padding, padding);
        }
        TCChatEntity entity = list.get(position);
        // A null sender becomes an empty name, so the span below covers 0 to 0 and the row shows
        // only the text.
        String name = entity.getSenderName() != null ? entity.getSenderName() : "";
        SpannableStringBuilder text = new SpannableStringBuilder(name);
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to the appended text, which starts
        // right at the span's end.
        text.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (entity.getContext() != null) {
            text.append(entity.getContext());
        }
        line.setText(text);
        return line;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Selects the last index, e.g. 4 when the list holds 5 lines.
        listView.setSelection(getCount() - 1);
    }
}
