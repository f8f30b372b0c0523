/*
 * Shows RecordNote items as rows with title, content, date, an image grid and edit and delete
 * actions. getView binds each row and wires three actions. Tapping an image opens PushphotoView
 * with the note's full URL list and the tapped index. Tapping edit opens EditNoteActivity with the
 * whole note. Tapping delete goes through showDia, which asks for confirmation before calling
 * RecordModel.deleteNote. The list inherited from BaseListAdapter changes only after the server
 * reports success, and notifyDataSetChanged then redraws it without that note.
 */
package com.wz.edu.parent.adapter2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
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
import com.wz.edu.parent.ui.activity.record.EditNoteActivity;
import com.wz.edu.parent.ui.activity.school.classspace.PushphotoView;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.widget.ImageGridView;

import java.util.ArrayList;
import java.util.List;

public class NoteAdapter extends BaseListAdapter<RecordNote>{

    public NoteAdapter(Context mContext) {
        super(mContext);
    }
    @Override
    public int itemLayoutRes() {
        return R.layout.item_record_note;
    }

    /**
     * Builds a confirmation dialog from dialog_layout. Cancel only dismisses it. Confirm dismisses
     * it first and then sends the delete request with the note's id. The note is captured as a
     * final object rather than a position, so the callback removes the right element even if other
     * rows have moved by the time the reply arrives.
     */
    private void showDia(final RecordNote result){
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
                        // Removes by object through List.remove(Object), not by index, and only on
                        // success, so a failed request leaves the row in place.
                        list.remove(result);
                        ToastUtil.showToast("删除成功");
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(List<String> data) {}

                    @Override
                    public void onHttpError(String msg) {
                        // On an HTTP error only a toast is shown, and the list and row stay
                        // unchanged.
                        ToastUtil.showToast("删除失败");
                    }
                };
                model.deleteNote(result.id,callback);
            }
        });
        ad.show();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent,ViewHolder viewHolder) {
        // Final because the image, edit and delete listeners created below capture this exact
        // note.
        final RecordNote result=getItem(position);
        TextView tv_content=viewHolder.obtainView(convertView,R.id.text_content);
        ImageGridView gridView=viewHolder.obtainView(convertView,R.id.image_grid);
        TextView tv_date=viewHolder.obtainView(convertView,R.id.text_date);
        TextView tv_edit=viewHolder.obtainView(convertView,R.id.text_edit);
        final TextView tv_delete=viewHolder.obtainView(convertView,R.id.text_delete);
        TextView tv_title=viewHolder.obtainView(convertView,R.id.text_title);
        tv_content.setText(result.content);
        // Rebuilt on every bind with one URL per attachment, in attachment order. Grid position N
        // therefore matches picList index N, which is the position handed to PushphotoView.
        final ArrayList<String> picList=new ArrayList<>();
        for(int i=0;i<result.attachList.size();i++){
            picList.add(result.attachList.get(i).attachUrl);
        }
        // Notes without attachments hide the grid. Otherwise it is filled, made visible again and
        // given a listener, because a recycled row may have hidden it for an earlier note.
        if(picList==null||picList.size()==0){
            gridView.setVisibility(View.GONE);
        }else {
            gridView.setImagesData(picList);
            gridView.setVisibility(View.VISIBLE);
            gridView.setmOnItemClickListener(new ImageGridView.OnImgItemClickListener() {
                @Override
                public void onImgItemClick(ViewGroup parent, ImageView view, int position) {
                    Intent intent=new Intent(mContext, PushphotoView.class);
                    // The ArrayList goes in as a Serializable extra. position is the tapped index
                    // within that list.
                    intent.putExtra("url",picList);
                    intent.putExtra("position",position);
                    mContext.startActivity(intent);
                }
            });
        }
        tv_title.setText(result.title);
        tv_date.setText(result.dtupdate);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, EditNoteActivity.class);
                // The note travels whole in the Intent, so EditNoteActivity gets the same field
                // values this row shows.
                intent.putExtra("note",result);
                mContext.startActivity(intent);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDia(result);
            }
        });
        // Returns the same convertView whose child views were filled above.
        return convertView;
    }
}
