/*
 * Shows class notices in a paging XListView loaded through NoticePresenter. When the user has no
 * children, or the current child has no class name, it shows an empty hint instead. Only when
 * neither case holds does onCreate request the first page, prepare the local database helper and
 * user id, and wire the list. Tapping a notice stores it locally once per notice and user, then
 * opens its detail screen, and the list is redrawn on return. page and pageSize choose what the
 * presenter fetches, with page counting from 1.
 */
package com.wz.edu.parent.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.utils.Log;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.QuickNoticeAdapter;
import com.wz.edu.parent.bean.QuickNotice;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.presenter.NoticePresenter;
import com.wz.edu.parent.utils.DbHelper;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

/**
 * 班级通知
 */

public class NoticeActivity extends BaseActivity<NoticePresenter> implements XListView.IXListViewListener {

    @BindView(R.id.listview)
    XListView listView;
    @BindView(R.id.ll_no_content)
    RelativeLayout noContentLl;
    @BindView(R.id.ll_net_error)
    RelativeLayout netErrorLl;

    @BindView(R.id.tv_no_content)
    TextView tv_tip;

    /**
     * One-based: refresh and the retry button reset it to 1, and load-more increments it.
     */
    private int page = 1;
    private int pageSize = 10;
    private QuickNoticeAdapter mAdapter;
    private DbHelper dbHelper;
    private int userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // hasnoClasses sets the hint text and empty view as a side effect, and it runs twice here:
        // once for the log and once for the check.
        Log.e("hasnoClasseshasnoClasses", hasnoClasses() + "");
        if (!hasnoClasses()) {
            // The third argument is true for a first-page load (also used by refresh and retry)
            // and false for load-more.
            mPresenter.getQuickNotice(page, pageSize, true);
            dbHelper = new DbHelper(this);
            userid = ShareData.getUser(this).user.userId;
            setListener();
        }
    }

    private void setListener() {
        mAdapter = new QuickNoticeAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.e("position:" + position);

                Intent intent = new Intent(NoticeActivity.this, DetailQuickNoticeActivity.class);
                // Row positions are offset by one against mPresenter.data, so row position 1 reads
                // data index 0. The notice gets this userid and is saved only when no stored
                // record matches both its noticeId and userid, so repeated taps store it once.
                intent.putExtra("notice", mPresenter.data.get(position - 1));
                mPresenter.data.get(position - 1).userid = userid;
                List<QuickNotice> search = dbHelper.search(QuickNotice.class, "noticeId", mPresenter.data.get(position - 1).noticeId, "userid", userid);
                if (search == null || search.size() == 0) {
                    dbHelper.save(mPresenter.data.get(position - 1));
                }
                // Request code 1003 ties this launch to the onActivityResult branch that redraws
                // the list.
                startActivityForResult(intent, 1003);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003) {
            // Redraws the rows when the detail screen returns, whatever its result code.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the calling screen on every back press.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    public void bindAdapter(List<QuickNotice> data) {
        mAdapter.setList(data);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getQuickNotice(page, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        page++;
        mPresenter.getQuickNotice(page, pageSize, false);
    }

    /**
     * Ends both indicators after a load; ifSuccess is passed only to the refresh indicator.
     */
    public void stopRefresh(boolean ifSuccess) {
        listView.stopLoadMore("加载完成");
        listView.stopRefresh(ifSuccess);
    }

    public void noContentUi() {
        noContentLl.setVisibility(View.VISIBLE);
    }


    public void netErrorUi(boolean isVisible) {
        if (isVisible) {
            netErrorLl.setVisibility(View.VISIBLE);
        }else{
            netErrorLl.setVisibility(View.GONE);
        }
    }

    /**
     * Retry from the error view reloads page 1 the same way as pull-to-refresh.
     */
    @OnClick(R.id.tv_refresh)
    public void refreshClick(View v) {
        page = 1;
        mPresenter.getQuickNotice(page, pageSize, true);
    }


    /**
     * 没有孩子或当前孩子没有班级时显示空提示
     */
    private Boolean hasnoClasses() {
        List<StudentListBean> studentList = ShareData.getUser(this).user.studentList;
        Boolean b;

        // Returns true, and shows the hint, in two cases: the saved user has no children, or there
        // is no current child or its className is empty. It returns false only otherwise.
        if (studentList == null || studentList.size() == 0) {
            tv_tip.setText("还没有通知哟~");
            noContentLl.setVisibility(View.VISIBLE);
            b = true;
        } else if (ShareData.getCurChild() == null || TextUtils.isEmpty(ShareData.getCurChild().className)) {
            tv_tip.setText("还没有通知哟~");
            noContentLl.setVisibility(View.VISIBLE);
            b = true;
        } else {
            b = false;
        }
        return b;
    }

}
