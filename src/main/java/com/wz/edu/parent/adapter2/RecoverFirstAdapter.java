/*
 * Lists RecordFirst records with a date, the child name plus title, and a restore action. Tapping
 * restore calls RecordModel.recoverFirst with the record's id right away, with no confirmation. On
 * success the record is removed from the list and the view is refreshed. On error nothing happens.
 */
package com.wz.edu.parent.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean2.RecordFirst;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.utils.ToastUtil;

import java.util.List;

public class RecoverFirstAdapter extends BaseListAdapter<RecordFirst> {


    public RecoverFirstAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_delete_first;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        final RecordFirst item=getItem(position);
        TextView tv_time=viewHolder.obtainView(convertView,R.id.text_time);
        TextView tv_content=viewHolder.obtainView(convertView,R.id.text_content);
        TextView tv_recovery=viewHolder.obtainView(convertView,R.id.text_recovery);
        // Trims dtupdate to its first 10 characters on the item itself, so the full value is gone
        // after the first bind. Values of 10 characters or fewer, and empty ones, are left as they
        // are.
        if(!TextUtils.isEmpty(item.dtupdate)&&item.dtupdate.length()>10) {
            item.dtupdate=item.dtupdate.substring(0,10);
        }
        tv_time.setText(""+item.dtupdate);
        // Child name and title are joined with no separator.
        tv_content.setText(item.childName+item.title);
        tv_recovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordModel model=new RecordModel();
                Callback<String> callback=new Callback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showToast("恢复成功");
                        // Removes the captured object rather than a position, so the entry still
                        // removed is the one that was tapped.
                        list.remove(item);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(List<String> data) {}

                    @Override
                    public void onHttpError(String msg) {}
                };
                model.recoverFirst(item.id,callback);
            }
        });
        return convertView;
    }
}
