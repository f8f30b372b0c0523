/*
 * Lists classes in a RecyclerView and marks one as selected by colouring its name blue while the
 * others are gray. The selection lives in two places: curPos, which onBindViewHolder uses to
 * colour rows, and lastText, the TextView last turned blue, which a click uses to gray the
 * previous choice before highlighting its own and telling the listener. setCurpos moves curPos and
 * rebinds every row.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Classes;

import java.util.List;

public class ClssesListAdapter extends RecyclerView.Adapter {
    Context context;
    List<Classes> mClassesList;
    OnClassesClickListener mOnClassesClickListener;
    /**
     * Shared by all holders. It is set both when a selected row is bound and when a name is
     * clicked.
     */
    TextView lastText;
   /**
    * Index of the selected row; the three-argument constructor sets it to 0.
    */
   int curPos=0;
    public ClssesListAdapter(Context c, List<Classes> classesList, OnClassesClickListener onClassesClickListener,int pos){
        this.context = c;
        mClassesList = classesList;
        mOnClassesClickListener = onClassesClickListener;
        curPos=pos;
    }
    public ClssesListAdapter(Context c, List<Classes> classesList, OnClassesClickListener onClassesClickListener){
        this(c,classesList,onClassesClickListener,0);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.classes_item_layout,null);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder classesHolder = (MyViewHolder) holder;
        if (curPos==position) {
            classesHolder.bindData(mClassesList.get(position), true);
        }else{
            classesHolder.bindData(mClassesList.get(position), false);
        }
    }
    public void setCurpos(int position) {
        curPos=position;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mClassesList != null ? mClassesList.size() : 0;
    }

    public interface OnClassesClickListener {
        void onClick(Classes classes, View v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_classes_name)
        TextView tv_classes_name;

        @BindView(R.id.classesll)
        LinearLayout ll_classes_range;

        private Classes classes;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * isFirst carries whether this position equals curPos. Binding a selected row also makes
         * its text the new lastText.
         */
        public void bindData(Classes classes,boolean  isFirst) {
            this.classes = classes;
            tv_classes_name.setText(classes.classesName);
            if (isFirst){
                tv_classes_name.setTextColor(context.getResources().getColor(R.color.blue_color));
                lastText=tv_classes_name;
            }else{
                tv_classes_name.setTextColor(context.getResources().getColor(R.color.gray_text));
                tv_classes_name.setText(classes.classesName);
            }

        }

        /**
         * A click recolours the views directly and leaves curPos unchanged, so a later rebind
         * colours rows from curPos again unless setCurpos is called with the new index. The
         * listener may be null.
         */
        @OnClick(R.id.tv_classes_name)
        public void classesClick(View v) {
            if (lastText!=null) {
                lastText.setTextColor(context.getResources().getColor(R.color.gray_text));
            }
            tv_classes_name.setTextColor(context.getResources().getColor(R.color.blue_color));
            lastText=tv_classes_name;
            if (mOnClassesClickListener != null) {
                mOnClassesClickListener.onClick(this.classes, v);
            }
        }
    }

}
