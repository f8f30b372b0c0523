/*
 * Shows RecordNote items in item_record_note, the row layout NoteAdapter also uses, but hides edit
 * and delete and shows a restore action. Tapping an image opens PushphotoView with the URL list
 * and the tapped index. Restore sends the note's id to RecordModel.recoverNote with no
 * confirmation. The note is removed from the list only on success. The title field is not bound,
 * and the date comes from dtRecord.
 */
package com.wz.edu.parent.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean2.RecordNote;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.ui.activity.school.classspace.PushphotoView;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.widget.ImageGridView;

import java.util.ArrayList;
import java.util.List;

public class RecoverNoteAdapter extends BaseListAdapter<RecordNote>{


    public RecoverNoteAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_record_note;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        final RecordNote result=getItem(position);
        TextView tv_content=viewHolder.obtainView(convertView,R.id.text_content);
        ImageGridView gridView=viewHolder.obtainView(convertView,R.id.image_grid);
        TextView tv_date=viewHolder.obtainView(convertView,R.id.text_date);
        TextView tv_edit=viewHolder.obtainView(convertView,R.id.text_edit);
        TextView tv_delete=viewHolder.obtainView(convertView,R.id.text_delete);
        TextView tv_rocovery=viewHolder.obtainView(convertView,R.id.text_recovery);
        tv_content.setText(result.content);
        // Rebuilt on every bind with one URL per attachment, so grid positions match list indices.
        final ArrayList<String> picList=new ArrayList<>();
        for(int i=0;i<result.attachList.size();i++){
            picList.add(result.attachList.get(i).attachUrl);
        }
        // The grid is filled even when picList is empty, and it is never hidden here, unlike in
        // NoteAdapter.
        gridView.setImagesData(picList);
        gridView.setmOnItemClickListener(new ImageGridView.OnImgItemClickListener() {
            @Override
            public void onImgItemClick(ViewGroup parent, ImageView view, int position) {
                Intent intent=new Intent(mContext, PushphotoView.class);
                intent.putExtra("url",picList);
                intent.putExtra("position",position);
                mContext.startActivity(intent);
            }
        });
        tv_date.setText(result.dtRecord);
        // Set on every bind because the shared layout and recycled rows could otherwise show edit
        // or delete.
        tv_edit.setVisibility(View.GONE);
        tv_delete.setVisibility(View.GONE);
        tv_rocovery.setVisibility(View.VISIBLE);
        tv_rocovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordModel model=new RecordModel();
                Callback<String> callback=new Callback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Removal by object happens only in the success callback. onHttpError is
                        // empty, so a failed restore leaves the row with no message.
                        list.remove(result);
                        ToastUtil.showToast("恢复成功");
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(List<String> data) {}

                    @Override
                    public void onHttpError(String msg) {}
                };
                // Uses only the note's id. The attachments are not sent separately.
                model.recoverNote(result.id,callback);
            }
        });
        return convertView;
    }
}
