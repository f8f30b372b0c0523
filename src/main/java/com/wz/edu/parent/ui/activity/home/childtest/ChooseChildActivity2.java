/*
 * Shows the list of students passed in by the caller and lets the parent pick one to see that
 * child's test results, or tap the attend-exam text to go to the test paper screen and close this
 * chooser.
 */
package com.wz.edu.parent.ui.activity.home.childtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.ChildAdapter;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

public class ChooseChildActivity2 extends BaseActivity<PresenterImpl> implements AdapterView.OnItemClickListener {
    @BindView(R.id.listview)
    XListView listView;
    @BindView(R.id.text_attendexam)
    TextView attendExam;

    ChildAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_child2);

        ButterKnife.bind(this);

        // The extra must hold a serializable List of StudentListBean under "student"; the cast is
        // unchecked, and if the extra is missing, null is handed to the adapter.
        List<StudentListBean> studentList = (List<StudentListBean>) getIntent().getSerializableExtra("student");

        init(studentList);

    }

    private void init(List<StudentListBean> studentList){
        // The adapter is assigned inline so mAdapter already exists when setList runs on the next
        // line.
        listView.setAdapter(mAdapter = new ChildAdapter(this));
        mAdapter.setList(studentList);
        // Both pull gestures are turned off because the whole list comes from the intent, so there
        // is nothing to page in or refresh.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(this);

        attendExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseChildActivity2.this, TestPaperActivity.class);
                startActivity(intent);
                // Finishing here takes the chooser off the back stack, so pressing back on the
                // test paper screen skips it.
                finish();
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read through the adapter the AdapterView reports, using the position it
        // supplies, rather than through mAdapter.
        StudentListBean student = (StudentListBean) parent.getAdapter().getItem(position);
        // If the adapter returns null for the tapped position, nothing opens.
        if (student != null) {
            Intent intent = new Intent(this, TestResultActivity.class);
            intent.putExtra("student", student);
            startActivity(intent);
        }
    }
}
