/*
 * Shows the photos of one album in a grid and lets the user select and delete some of them. init
 * reads the album id from the intent and asks the presenter for the album. The presenter's setData
 * fills the list and installs an edit toggle that shows or hides the check boxes and the delete
 * bar. Delete joins the checked ids and asks the presenter to remove them. removeDletePic then
 * drops the checked items locally and marks the result as OK.
 */
package com.wz.edu.parent.ui.activity.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.AlbumViewAdapter;
import com.wz.edu.parent.bean2.NewAlbum;
import com.wz.edu.parent.presenter2.AlbumViewPresenter;
import com.wz.edu.parent.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class AlbumViewActivity extends BaseActivity<AlbumViewPresenter> {

    @BindView(R.id.headerview)
    HeaderView headerView;
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.text_delete)
    TextView deleteTv;
    private AlbumViewAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so changes to items here, such as
     * showCheck, appear after a notify.
     */
    private List<NewAlbum.AttachListBean> dataList=new ArrayList<>();
    private int id;//相册详情id
    /**
     * Comma-separated ids of checked photos, rebuilt on each delete tap.
     */
    private String ids="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_view);
        init();
    }

    private void init() {
        gridView.setAdapter(mAdapter=new AlbumViewAdapter(this));
        // A missing extra gives -1, which is still passed to the presenter.
        id = getIntent().getIntExtra("albumDetail", -1);
        mPresenter.albumView(id);
    }

    public void setData(List<NewAlbum.AttachListBean> data){
        dataList.clear();
        dataList.addAll(data);
        mAdapter.setList(dataList);
        // The edit toggle is only wired once data arrives; the header's current right text decides
        // whether it enters or leaves edit mode.
        headerView.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headerView.getRightTxt().equals("编辑")){
                    headerView.setRightText("取消");
                    deleteTv.setVisibility(View.VISIBLE);
                    setCheckShow(true);
                }else {
                    headerView.setRightText("编辑");
                    deleteTv.setVisibility(View.GONE);
                    setCheckShow(false);
                }
            }
        });
    }

    @OnClick({R.id.text_delete})
    public void actionClick(View v){
        switch (v.getId()){
            case R.id.text_delete:
                // Reset first so ids from an earlier tap don't carry over; e.g. checked items with
                // ids 5 and 8 give "5,8".
                ids="";
                for (int i = 0; i <dataList.size() ; i++) {
                    if (dataList.get(i).isChecked){
                        if (TextUtils.isEmpty(ids)){
                            ids=dataList.get(i).id+"";
                        }else{
                            ids=ids+","+dataList.get(i).id;
                        }
                    }
                }
                if (TextUtils.isEmpty(ids)){
                    showToast("你需要先选择需要删除的照片");
                }else {
                    mPresenter.deletePic(ids);
                }
                break;
        }
    }

    public void setCheckShow(boolean isShow){
        for (int i = 0; i <dataList.size() ; i++) {
            dataList.get(i).showCheck=isShow;
        }
        // Only the flags change in place, so a notify is enough to redraw the check boxes.
        mAdapter.notifyDataSetChanged();
    }
    public void removeDletePic(){
        // RESULT_OK tells the calling screen that the album's photos changed.
        setResult(RESULT_OK);
        // iterate backwards so removals don't skip the following item
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (dataList.get(i).isChecked){
                dataList.remove(i);
            }
        }
        // Reapplies the trimmed list so the grid drops the deleted photos.
        mAdapter.setList(dataList);
    }
}
