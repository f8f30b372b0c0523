/*
 * Backs the screen that creates a record entry for a child. It loads entry types and a child's
 * parents into the view, lets the user pick a child from a dialog, and submits the new entry. Each
 * public method builds a one-off Callback and hands it to either RecordModel or SettingModle, and
 * that callback reports back through mView. getChildlist leads into showDia, whose item click
 * passes the chosen child to the view with setChild. onDestroy cancels pending requests on both
 * models.
 */
package com.wz.edu.parent.presenter2;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.ChildAdapter;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean2.FirstTypeBean;
import com.wz.edu.parent.bean2.parent;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.activity.record.FirstAddActivity;
import com.wz.edu.parent.widget.HeaderView;

import java.util.List;

public class FirstAddPresenter extends PresenterImpl<FirstAddActivity> {

    /**
     * Entry types and creation go through RecordModel, while children and parents come from
     * SettingModle, so both models are kept.
     */
    RecordModel model = new RecordModel();
    SettingModle settingModle = new SettingModle();

    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        settingModle.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 首记创建
     *
     * @param title
     * @param dtRecord
     * @param childId
     * @param childName
     */
    public void createFirst(String title, String dtRecord, int childId, String childName, StringBuffer userIds) {
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.showToast("创建成功");
                // Setting RESULT_OK before finish lets the activity that started this screen tell
                // a successful creation from other exits.
                mView.setResult(Activity.RESULT_OK);
                mView.finish();
            }

            @Override
            public void onSuccess(List<String> result) {

            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        // userIds is flattened to one string here, so a null buffer throws before any request is
        // sent.
        model.createFirst(title, dtRecord, childId, childName, userIds.toString(), callback);
    }

    /**
     * 获取首记类型列表
     */
    public void getTypeList() {
        Callback<FirstTypeBean> callback = new Callback<FirstTypeBean>() {
            @Override
            public void onSuccess(FirstTypeBean firstTypeBean) {

            }

            @Override
            public void onSuccess(List<FirstTypeBean> result) {
                // A null or empty type list leaves the view untouched rather than clearing it.
                if (result == null || result.size() == 0) return;
                mView.setData(result);
            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        model.firstTypeList(callback);
    }

    /**
     * 根据child获取家长列表
     *
     * @param childId
     */
    public void getParentList(int childId) {
        Callback<parent> callback = new Callback<parent>() {
            @Override
            public void onSuccess(parent s) {

            }

            @Override
            public void onSuccess(List<parent> result) {
                // The list is passed as is, so the view receives null or empty results unchanged.
                mView.setParentGridView(result);

            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        settingModle.getParentList(childId, callback);

    }

    /**
     * 获取孩子列表并弹出选择框
     */
    public void getChildlist() {
        Callback<StudentListBean> callback = new Callback<StudentListBean>() {
            @Override
            public void onSuccess(StudentListBean o) {
                // Only this single-object overload dismisses the loading indicator; the list path
                // below does not.
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<StudentListBean> result) {
                // With no children there is nothing to choose, so a toast is shown instead of the
                // dialog.
                if (result == null || result.size() == 0) {
                    mView.showToast("您需要先添加孩子哦~");
                } else {
                    showDia(result);
                }
            }

            @Override
            public void onHttpError(String msg) {
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
            }
        };
        settingModle.getList(callback);
    }

    private void showDia(List<StudentListBean> data) {
        // The dialog is held in a final local so the item click listener can dismiss it.
        final AlertDialog ad = new AlertDialog.Builder(mView).create();
        View view = LayoutInflater.from(mView).inflate(R.layout.dialog_weather, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        HeaderView header = (HeaderView) view.findViewById(R.id.header);
        header.setTitleT("选择孩子");
        //  添加数据适配器
        ChildAdapter mAdapter = new ChildAdapter(mView);
        mAdapter.setList(data);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog closes before setChild runs, and the child is read back from the
                // adapter at the clicked position.
                ad.dismiss();
                StudentListBean listBean = (StudentListBean) adapterView.getAdapter().getItem(i);
                mView.setChild(listBean);
            }
        });
        ad.setView(view);
        ad.show();
    }


}
