/*
 * Lists the children passed in the "student" extra and lets the user pick one. Picking a child
 * opens TimeRecordActivity for that child and closes this screen. Pull-to-refresh and load-more
 * are turned off because the list comes only from the intent.
 */
package com.wz.edu.parent.ui.activity.timerecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.ChildAdapter;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.presenter2.ChooseChildPresenter;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

public class ChooseChildActivity extends BaseActivity<ChooseChildPresenter> implements AdapterView.OnItemClickListener {

    @BindView(R.id.listview)
    XListView listView;
    ChildAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_child);
        // The extra is read as a serialized list and cast without a check, so it must hold
        // StudentListBean items.
        List<StudentListBean> student = (List<StudentListBean>) getIntent().getSerializableExtra("student");
        init(student);
    }

    private void init(List<StudentListBean> student) {
        // The adapter is kept in mAdapter so it can be filled right after it is attached.
        listView.setAdapter(mAdapter = new ChildAdapter(this));
        mAdapter.setList(student);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter the list reports for this click, and a null item opens
        // nothing.
        StudentListBean item = (StudentListBean) parent.getAdapter().getItem(position);
        if (item != null) {
            Intent intent = new Intent(ChooseChildActivity.this, TimeRecordActivity.class);
            intent.putExtra("student", item);
            startActivity(intent);
            // Finishing here means that going back from TimeRecordActivity skips this chooser.
            finish();
        }
    }
}
