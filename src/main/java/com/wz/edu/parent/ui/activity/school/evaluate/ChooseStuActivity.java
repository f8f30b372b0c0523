/*
 * Shows the students passed in through the launching Intent under "studentList", lets the user
 * mark one, and returns it as the "student" extra with RESULT_OK when the confirm view is tapped.
 * The inner adapter holds the selected index. Item clicks change it and redraw the list, so only
 * that row shows its check image. bindAdapter either builds a fresh adapter for a clearing batch
 * or appends to the current one. setPullLoadFooter then switches the list's load-more footer on or
 * off by whether the batch held 20 items.
 */
package com.wz.edu.parent.ui.activity.school.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学生界面
 */
public class ChooseStuActivity extends BaseActivity<PresenterImpl> {

    @BindView(R.id.header)      HeaderView headerView;
    @BindView(R.id.studentLv)   XListView studentLv;
    @BindView(R.id.sureTv)      View sureTv;

    @BindView(R.id.ll_no_content) View noContentLl;
    @BindView(R.id.ll_net_error)  View netErrorLl;
    @BindView(R.id.tv_no_content) TextView tipTv;

    private StudentListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_student);
        headerView.setBackBtn(R.drawable.selector_btn_close);

        //接收数据
        ArrayList<StudentListBean> studentList = (ArrayList<StudentListBean>)getIntent().getSerializableExtra("studentList");
        // Without the extra no adapter is created, so sureStudent later finishes with RESULT_OK
        // and no data.
        if(studentList != null) {
            bindAdapter(studentList,true);
        }
        initListView();
    }

    /**
     * 初始化监听
     */
    private void initListView() {
        studentLv.setPullLoadEnable(true);
        studentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is shifted down by one before it is stored, so a tap reported
                // at position 1 selects item 0.
                adapter.setChoosePos(position-1);
            }
        });
    }

    @OnClick(R.id.sureTv)
    public void sureStudent() {
        // With no adapter or no rows the result carries no extra. Otherwise it carries the
        // adapter's selected student, which is item 0 if nothing was tapped.
        if(adapter != null && adapter.getCount() > 0) {
            StudentListBean item = adapter.getChooseStu();
            Intent data = new Intent();
            data.putExtra("student",item);
            setResult(RESULT_OK,data);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    public void bindAdapter(List<StudentListBean> data, boolean isClear) {
        if(isClear) {

            // An empty clearing batch shows the empty tip, makes the confirm view unclickable and
            // returns before any adapter exists, so setPullLoadFooter is skipped. A non-clearing
            // call appends to the current adapter, so a clearing call with data must come first.
            if (data.size() == 0) {
                tipTv.setText("这个班级没有学生~");
                noContentLl.setVisibility(View.VISIBLE);
                sureTv.setClickable(false);
                return;
            } else {
                noContentLl.setVisibility(View.GONE);
                adapter = new StudentListAdapter(this);
                adapter.setList(data);
                studentLv.setAdapter(adapter);
            }
        }else {
            adapter.addList(data);
        }
        setPullLoadFooter(data);
    }

    /**
     * 设置加载更多
     */
    public void setPullLoadFooter(List<StudentListBean> data) {
        // A batch under 20 items disables load-more. For example, a first batch of 12 leaves 12
        // rows and calls setPullLoadEnable(false), while a batch of 20 keeps it enabled.
        if (data.size() < 20) {
            if (adapter.getCount() < 1) {
                studentLv.setPullLoadEnableOld(false);
            }else {
                studentLv.setPullLoadEnable(false);
            }
        }else {
            studentLv.setPullLoadEnable(true);
        }
    }

    /**
     * Ends both the load-more footer, with its finish text, and the pull-to-refresh state.
     */
    public void stopRefresh(boolean ifSuccess) {
        studentLv.stopLoadMore("加载完成");
        studentLv.stopRefresh(ifSuccess);
    }

    public void netErrorUi(boolean isVisible) {
        if (isVisible) {
            netErrorLl.setVisibility(View.VISIBLE);
        } else {
            netErrorLl.setVisibility(View.GONE);
        }
    }

    public class StudentListAdapter extends BaseListAdapter<StudentListBean> {

        /**
         * Index of the checked row. It starts at 0, so the first student is checked until another
         * row is tapped.
         */
        private int choosePos = 0;
        public StudentListAdapter(Context mContext) {
            super(mContext);
        }

        public void setChoosePos(int pos) {
            choosePos = pos;
            // Redrawing every row clears the check image from the previously selected row.
            notifyDataSetChanged();
        }

        /**
         * 获取选中的学生
         */
        public StudentListBean getChooseStu() {
            return (StudentListBean) getItem(choosePos);
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.list_item_student;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
            TextView studentTv = (TextView) holder.obtainView(convertView, R.id.studentTv);
            View checkImg = holder.obtainView(convertView, R.id.checkImg);

            // INVISIBLE rather than GONE keeps the image's space, so unchecked rows keep the same
            // layout.
            if(position == choosePos) {
                checkImg.setVisibility(View.VISIBLE);
            } else {
                checkImg.setVisibility(View.INVISIBLE);
            }

            StudentListBean item = (StudentListBean) getItem(position);
            studentTv.setText(item.studentName);
            return convertView;
        }


        @Override
        public int getCount() {
            // The count comes straight from the base adapter's list.
            return list.size();
        }
    }
}
