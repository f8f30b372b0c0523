/*
 * Binds health records to list rows that show temperature, food intake, excretion, drinking,
 * emotion, a formatted time and an optional description. Coded values pass through change, which
 * turns 0 and 1 into the normal and abnormal labels. Each field's colour comes from the same
 * mapping, except temperature, which is judged by its numeric value. The adapter keeps its own
 * list reference, which getView and getCount read instead of the base class's data.
 */
package com.wz.edu.parent.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.HealthRecord;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;

import java.util.List;

public class HealtherLifeAdapter extends BaseListAdapter<HealthRecord> {

    /**
     * Hides the base class's list, so rows come only from this reference, and updates must go to
     * the list passed into the constructor.
     */
    private List<HealthRecord> list;

    public HealtherLifeAdapter(Context mContext,List<HealthRecord> list) {
        super(mContext);
        this.list=list;
        }

    @Override
    public int itemLayoutRes() {
        return R.layout.healther_list_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView temperature = (TextView) holder.obtainView(convertView, R.id.tv_temper);
        TextView foodRice = (TextView) holder.obtainView(convertView, R.id.tv_fanliang);
        TextView excrete = (TextView) holder.obtainView(convertView, R.id.tv_paixie);
        TextView drink = (TextView) holder.obtainView(convertView, R.id.tv_heshui);
        TextView emotion = (TextView) holder.obtainView(convertView, R.id.tv_qingxu);
        TextView timeTv = (TextView) holder.obtainView(convertView, R.id.tv_time);
        LinearLayout layoutDescription = (LinearLayout) holder.obtainView(convertView, R.id.description_ll);
        TextView descriptionTv = (TextView) holder.obtainView(convertView, R.id.tv_description);
        View lin = holder.obtainView(convertView, R.id.lin);
        HealthRecord result = list.get(position);
        // The appended °C means change never matches 0 or 1 here, so the raw temperature text is
        // shown.
        temperature.setText(change(result.temperature + "°C"));
        foodRice.setText(change(result.foodRice));
        excrete.setText(change(result.excrete));
        drink.setText(change(result.drink));
        emotion.setText(change(result.emotion));
        timeTv.setText(DataUtil.formatTime(result.time));
        // Rows without a description hide that block and shorten the vertical divider to 110dp.
        // With a description the divider grows to 150dp. In both cases it is 2px wide and sits
        // 20dp below the top.
        if (result.description == null ||result.description.equals("")){
            layoutDescription.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, AppUtils.dip2px(mContext, 110));
            layoutParams.topMargin = AppUtils.dip2px(mContext,20);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            lin.setLayoutParams(layoutParams);
        }else {
            layoutDescription.setVisibility(View.VISIBLE);
            descriptionTv.setText(result.description);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, AppUtils.dip2px(mContext, 150));
            layoutParams.topMargin = AppUtils.dip2px(mContext,20);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            lin.setLayoutParams(layoutParams);;
        }
        // The normal colour applies only to values strictly between 36.0 and 37.5, so 37.5 and
        // 36.0 themselves are coloured as abnormal. The raw temperature is parsed again here, so
        // non-numeric text throws NumberFormatException.
        temperature.setTextColor(Float.parseFloat(result.temperature.trim())<37.5&&Float.parseFloat(result.temperature.trim())>36.0?mContext.getResources().getColor(R.color.zhengchang):mContext.getResources().getColor(R.color.yichang));
        // The other four fields count as normal only when their code is 0 or their text already
        // equals the normal label.
        foodRice.setTextColor(change(result.foodRice).equals("正常")?mContext.getResources().getColor(R.color.zhengchang):mContext.getResources().getColor(R.color.yichang));
        emotion.setTextColor(change(result.emotion).equals("正常")?mContext.getResources().getColor(R.color.zhengchang):mContext.getResources().getColor(R.color.yichang));
        excrete.setTextColor(change(result.excrete).equals("正常")?mContext.getResources().getColor(R.color.zhengchang):mContext.getResources().getColor(R.color.yichang));
        drink.setTextColor(change(result.drink).equals("正常")?mContext.getResources().getColor(R.color.zhengchang):mContext.getResources().getColor(R.color.yichang));
        return convertView;
    }

    /**
     * Maps 0 to the normal label and 1 to the abnormal one, and returns any other string
     * unchanged. A null argument throws on equals.
     */
    public String change(String str){
        if(str.equals("0")){
            return "正常";
        }else if (str.equals("1")){
            return "异常";
        }
        return str+"";
    }
    @Override
    public int getCount(){
        return list.size();
    }
}
