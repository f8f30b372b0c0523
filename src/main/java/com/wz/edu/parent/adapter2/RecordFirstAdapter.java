/*
 * Shows RecordFirst records grouped by child, with a header row before each group. setList1 and
 * addList1 pass incoming data through changeListByChildId, which builds the groups and inserts
 * header items whose childId is -1. getView draws a header as a shaded label with the child's name
 * and a record as a date, text and delete action. Deleting goes through a confirmation dialog and
 * RecordModel.deleteFirst, and the record leaves the list only after success.
 */
package com.wz.edu.parent.adapter2;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean2.RecordFirst;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordFirstAdapter extends BaseListAdapter<RecordFirst> {
    public RecordFirstAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_record_first;
    }
    /**
     * Confirmation dialog for one record. Cancel only dismisses it. Confirm dismisses it and sends
     * the record's id to deleteFirst. onHttpError is empty, so a failed delete shows nothing and
     * the row stays.
     */
    private void showDia(final RecordFirst item){
        final AlertDialog ad = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout, null);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_veryfy = (TextView) view.findViewById(R.id.tv_ensure);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        try {
            tv_msg.setText("是否确认删除？");
        }catch (Exception e){
            e.printStackTrace();
        }
        ad.setView(view);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        tv_veryfy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                RecordModel model=new RecordModel();
                Callback<String> callback=new Callback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showToast("删除成功");
                        // Removes the captured object, not a position. The group's header row
                        // stays in the list even when its last record is removed.
                        list.remove(item);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(List<String> data) {}

                    @Override
                    public void onHttpError(String msg) {}
                };
                model.deleteFirst(item.id,callback);
            }
        });
        ad.show();
    }
    /**
     * Replaces the contents with a grouped copy of the input. null is ignored and keeps the
     * current rows. An empty list clears the adapter, because clear runs and the grouping adds
     * nothing.
     */
    public void setList1(List<RecordFirst> list){
        if(list!=null){
            this.list.clear();
            this.list.addAll(changeListByChildId(list));
            this.notifyDataSetChanged();
        }
    }
    /**
     * Appends a grouped copy of the input. Null or empty input is ignored. Grouping covers only
     * this batch, so a childId already on screen gets another header row before its new records.
     */
    public void addList1(List<RecordFirst> list){
        if (list!=null&&list.size()>0) {
            this.list.addAll(changeListByChildId(list));
            this.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        final RecordFirst item=getItem(position);
        TextView tv_time=viewHolder.obtainView(convertView,R.id.text_time);
        TextView tv_content=viewHolder.obtainView(convertView,R.id.text_content);
        TextView tv_delete=viewHolder.obtainView(convertView,R.id.text_delete);
        FrameLayout fl=viewHolder.obtainView(convertView,R.id.line);
        RelativeLayout rl=viewHolder.obtainView(convertView,R.id.rl);
        // Trims dtRecord to its first 10 characters on the item itself, so later binds see the
        // short value; a 19-character value keeps characters 0 to 9. The length check skips values
        // of 10 characters or fewer and empty ones.
        if(!TextUtils.isEmpty(item.dtRecord)&&item.dtRecord.length()>10) {
            item.dtRecord=item.dtRecord.substring(0,10);
        }

        // childId -1 marks the header rows that changeListByChildId creates. Visibility, text and
        // background are set in both branches because a recycled view can go from header to record
        // and back.
        if(item.childId==-1){
            tv_time.setText("宝贝："+item.childName);
            tv_content.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            fl.setVisibility(View.GONE);
            rl.setBackgroundResource(R.color.line_color);
        }else {

            tv_time.setText(""+item.dtRecord);
            // Child name and title are joined with no separator.
            tv_content.setText(item.childName+item.title);
            tv_content.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
            fl.setVisibility(View.VISIBLE);
            rl.setBackgroundResource(R.color.white);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDia(item);
                }
            });
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    /**
     * Groups records by childId in a HashMap. Each group's records keep their input order, but the
     * order of groups follows HashMap iteration. For example, input A(1), B(2), C(1) becomes
     * header(1), A, C, header(2), B, possibly with group 2 first. Each header takes childName from
     * its group's first record. Every map entry holds at least one record, so get(0) always finds
     * one.
     */
    private  List<RecordFirst> changeListByChildId(List<RecordFirst> dataList){
        //按childId分组，key为childId
        Map<Integer, List<RecordFirst>> childIdMap = new HashMap<>();
        //循环遍历出具体的分组情况
        for (RecordFirst record : dataList){
            List<RecordFirst> tempList = childIdMap.get(record.childId);
            //如果map中没有该childId ,则创建List,存入map
            if ( tempList == null ){
                tempList = new ArrayList<>();
                tempList.add( record );
                childIdMap.put(record.childId, tempList);
            }else {
                //如果map中已经包含这个Id，则添加到List中
                tempList.add(record);
            }
        }
        //得到最终分组，现在需要放入到retrurList里面
        List<RecordFirst> retrurList = new ArrayList<RecordFirst>();
        // Each Integer key is unboxed to int and used to look up its group.
        for (int childId : childIdMap.keySet()){
            //每组前先加入一个childId为-1的标题项，再加入该组数据
            RecordFirst data=new RecordFirst();
            data.childName=childIdMap.get(childId).get(0).childName;
            // -1 is the header marker that getView checks, so real records must not use it as a
            // childId.
            data.childId=-1;
            retrurList.add(data);
            retrurList.addAll(childIdMap.get(childId));
            // Logs each group's childId and record count.
            Log.e("数据个数和对应id" ,childId+","+childIdMap.get(childId).size());
        }
        return retrurList;
    }
}
