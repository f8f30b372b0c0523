/*
 * Feeds a RecyclerView with one row per class, each showing the class name. Taps and focus gains
 * on a row's container are reported through the two listener interfaces, together with the class's
 * index in the backing list. Both constructors set the click listener, but only the three-argument
 * one sets the focus listener. Row views are wired through ButterKnife, whose binding class calls
 * the annotated methods below.
 */
package com.wz.edu.parent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Classes;

import java.util.List;

/**
 * 班级
 */

public class ClassesAdapter extends RecyclerView.Adapter {

    private OnClassesClickListener mClickListener;
    /**
     * The caller's list is stored by reference, not copied.
     */
    private List<Classes> mClassesList;

    private OnFocusSelectedListener mOnFocusSelectedListener;

    public ClassesAdapter(List<Classes> classesList, OnClassesClickListener onChannelClickListener) {
        mClassesList = classesList;
        mClickListener = onChannelClickListener;
    }

    public ClassesAdapter(List<Classes> classesList, OnClassesClickListener onChannelClickListener,
                           OnFocusSelectedListener listener) {
        mClassesList = classesList;
        mClickListener = onChannelClickListener;
        mOnFocusSelectedListener = listener;
    }

    public interface OnClassesClickListener {
        void onClick(Classes channel, int index);
    }

    public interface OnFocusSelectedListener {
        void onSelected(int index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.classes_item_layout,
                null);
        return new MenuViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder groupViewHolder = (MenuViewHolder) holder;
        groupViewHolder.bindData(mClassesList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mClassesList != null ? mClassesList.size() : 0;
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the class most recently bound to this holder, so the listeners report the row's
         * current data after it is recycled.
         */
        private Classes classes;
        @BindView(R.id.tv_classes_name)
        TextView nameTv;

        public MenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Classes channel) {
            classes = channel;
            nameTv.setText(classes.classesName);
        }

        @OnClick(R.id.classesll)
        public void channelClick(View v) {
            if (mClickListener != null) {
                // indexOf returns the first equal entry. Duplicate classes therefore report the
                // first one's position, and a class no longer in the list reports -1.
                mClickListener.onClick(classes, mClassesList.indexOf(classes));
            }
        }

        @OnFocusChange(R.id.classesll)
        public void channelFocus(View v, boolean hasFocus) {
            // Only focus gains are reported, and losing focus is ignored.
            if (hasFocus) {
                if (mOnFocusSelectedListener != null) {
                    mOnFocusSelectedListener.onSelected(mClassesList.indexOf(classes));
                }
            }
        }
    }
}
