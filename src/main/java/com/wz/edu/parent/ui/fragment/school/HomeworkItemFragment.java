/*
 * Lists homework for a class with pull-to-refresh and load-more, and opens HomeWorkDetailActivity
 * for a tapped item. The class id is carried in the fragment arguments; onCreate reads it there
 * and falls back to the current child from ShareData only when it is missing. The layout, adapter,
 * list listeners and item click are set up only inside the rootView null check. Loading starts
 * from updateData, onRefresh, onLoadMore or the retry view, 10 items per page. The presenter then
 * calls bindAdapter, stopRefresh, stopLoad and showNetError.
 */
package com.wz.edu.parent.ui.fragment.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.HomeworkAdapter;
import com.wz.edu.parent.bean.Homework;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.presenter.HomeworkPresenter;
import com.wz.edu.parent.ui.activity.school.homework.HomeWorkDetailActivity;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.io.Serializable;
import java.util.List;

//作业列表 itemfragment
public class HomeworkItemFragment extends BaseFragment<HomeworkPresenter> implements XListView.IXListViewListener {

    private View rootView;
    @BindView(R.id.listview)
    XListView listView;
    @BindView(R.id.ll_no_content)
    LinearLayout noContentLl;
    @BindView(R.id.ll_net_error)
    LinearLayout netErrorLl;
    @BindView(R.id.tv_no_content)
    TextView tipsTv;

    /**
     * -1 until updateData, onRefresh or retry sets it to 1. onLoadMore increments it, and
     * bindAdapter decrements it again when that page comes back empty.
     */
    private int page = -1;
    private HomeworkAdapter adapter;//作业列表
    private int classesId;

    public static Fragment getInstance(int classesId) {
        HomeworkItemFragment fragment = new HomeworkItemFragment();
        fragment.classesId = classesId;
        // Arguments survive the system recreating the fragment, but the field set on the line
        // above does not.
        Bundle args = new Bundle();
        args.putInt("classesId", classesId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("classesId")) {
            classesId = getArguments().getInt("classesId");
        } else {
            StudentListBean curChild = ShareData.getCurChild();
            classesId = curChild.classesId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_homework_item, container, false);
            ButterKnife.bind(this, rootView);
            // This adapter is not attached to the list. bindAdapter attaches a new adapter on
            // every clearing load, so item clicks read from whichever adapter is current.
            adapter = new HomeworkAdapter(getActivity());
            listView.setXListViewListener(this);
            listView.setPullLoadEnable(true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {//跳转到详情
                    Intent intent = new Intent(getActivity(), HomeWorkDetailActivity.class);
                    // Positions from the list count its header row, so position 1 maps to adapter
                    // item 0.
                    intent.putExtra("homework", (Serializable) adapter.getItem(i-1));
                    startActivity(intent);
                }
            });

        }
        return rootView;
    }

    /**
     * 更新数据
     */
    public void updateData() {
        showLoading();
        page = 1;
        mPresenter.getClassesHomework(classesId,page, 10, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * 更改上拉刷新状态
     *
     * @param data
     */
    public void setPullLoadFooter(List<Homework> data) {

        // Every branch leaves pull-load enabled. Only the empty-adapter case uses
        // setPullLoadEnableOld; for example, a 7-item page with 7 items in the adapter goes
        // through setPullLoadEnable(true).
        if (data.size() < 10) {
            if (adapter.getCount() < 1)//没有内容
            {
                listView.setPullLoadEnableOld(true);
            } else
                listView.setPullLoadEnable(true);//加载完全部数据了
        } else {
            listView.setPullLoadEnable(true);
        }
    }

    /**
     * 绑定adapter,构建数据
     *
     * @param data
     */
    public void bindAdapter(List<Homework> data, boolean isClear) {
        // An empty first page shows the tip, empties the list, updates the footer and returns early.
        if (isClear) {
            if (data.size() == 0) {
                tipsTv.setText("还没有布置作业~");
                noContentLl.setVisibility(View.VISIBLE);
                adapter = new HomeworkAdapter(getActivity());
                listView.setAdapter(adapter);
                setPullLoadFooter(data);
                return;
            } else {
                noContentLl.setVisibility(View.GONE);
            }
        }

        if (isClear)//刷新
        {
            // A refresh discards the old adapter rather than clearing it.
            adapter = new HomeworkAdapter(getActivity());
            listView.setAdapter(adapter);
            adapter.setList(data);
        } else {
            if (data != null && data.size() > 0) {
                adapter.addList(data);
            } else {
                // An empty or null load-more page undoes onLoadMore's increment. If page 3 was
                // requested and nothing came back, page returns to 2 and the next load-more asks
                // for page 3 again.
                page--;
            }
        }

        setPullLoadFooter(data);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getClassesHomework(classesId,page, 10, true);
    }

    @Override
    public void onLoadMore() {
        page += 1;
        mPresenter.getClassesHomework(classesId,page, 10, false);
    }

    /**
     * 结束刷新
     */
    public void stopRefresh(boolean ifSuccess) {
        // Ends only the pull-down header; the footer is reset separately by stopLoad.
        listView.stopRefresh(ifSuccess);
    }

    /**
     * 停止加载-加载气泡停止
     */
    public void stopLoad() {
        listView.stopLoadMore("加载更多");
    }

    public void showNetError(boolean isNeterror) {
        if (isNeterror) {
            netErrorLl.setVisibility(View.VISIBLE);
        } else {
            netErrorLl.setVisibility(View.GONE);
        }
    }

    //重试
    @OnClick(R.id.tv_refresh)
    public void refreshClick(View v) {
        // Same request as updateData: shows loading, resets page to 1 and asks for a clearing
        // load.
        showLoading();
        page = 1;
        mPresenter.getClassesHomework(classesId,page, 10, true);
    }
}
