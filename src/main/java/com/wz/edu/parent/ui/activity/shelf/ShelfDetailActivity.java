/*
 * Lists books preselected by one category, school age or subject, chosen through the type and
 * categoryId extras. It has the same sort popup, filter popups and paging as
 * BookFilterResultActivity. init sets the matching field on requestBean, flags and highlights the
 * matching child in the presenter's categoryList, then wires the list and sends the first fetch.
 * The search button opens BookFilterActivity for a result, and the returned keyword replaces
 * requestBean.condition and reloads from page 0. Refresh and load-more edit the same requestBean
 * and resend it.
 */
package com.wz.edu.parent.ui.activity.shelf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.ShelfAdapter;
import com.wz.edu.parent.bean.Shelf;
import com.wz.edu.parent.bean.ShelfFilterBean;
import com.wz.edu.parent.bean.requestbean.BookRequestBean;
import com.wz.edu.parent.presenter.ShelfDetailPresenter;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its XListView, so pull-down runs onRefresh and pull-up runs onLoadMore.
 */
public class ShelfDetailActivity extends BaseActivity<ShelfDetailPresenter> implements XListView.IXListViewListener {
    @BindView(R.id.tv_age)
    TextView ageTv;
    @BindView(R.id.tv_classify)
    TextView classifyTv;
    @BindView(R.id.tv_course)
    TextView courseTv;
    @BindView(R.id.tv_order)
    TextView orderTv;
    @BindView(R.id.listview)
    XListView listView;
    @BindView(R.id.fragment)
    FrameLayout frameLayout;
    @BindView(R.id.layout_no_content)
    FrameLayout layoutNoContent;
    @BindView(R.id.layout_net_error)
    FrameLayout layoutNetError;

    private ShelfAdapter mAdapter;
    @BindView(R.id.tv_no_content)
    TextView tv_no_content;
    public String categoryId;
    public String condition;
    /**
     * Names which request field the categoryId extra fills: categoryId, schoolAge or subject.
     */
    public String type;
    public ShelfFilterBean sortBean;
    /**
     * Shared by every fetch; page 0 means setData replaces the list, and higher pages append.
     */
    public BookRequestBean requestBean = new BookRequestBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shelf_detail);
        mPresenter.getCategory();
        addBeanData();
    }

    // Builds the options shown in the sort popup
    private void addBeanData() {
        // Same five sort entries as the filter result screen, in the order TIME, POPULARITY, SALE,
        // PRICE, COMMENT.
        sortBean = new ShelfFilterBean();
        sortBean.children = new ArrayList<>();
        sortBean.name = "排序";
        for (int i = 0; i < 5; i++) {
            ShelfFilterBean.ChildrenBean bean = new ShelfFilterBean.ChildrenBean();
            switch (i) {
                case 0:
                    bean.name = "最近上架";
                    bean.sort = "TIME";
                    break;
                case 1:
                    bean.name = "人气最高";
                    bean.sort = "POPULARITY";
                    break;
                case 2:
                    bean.name = "销量最好";
                    bean.sort = "SALE";
                    break;
                case 3:
                    bean.name = "价格最低";
                    bean.sort = "PRICE";
                    break;
                case 4:
                    bean.name = "评价最高";
                    bean.sort = "COMMENT";
                    break;
            }
            sortBean.children.add(bean);
        }
    }

    /**
     * Reads categoryList from the presenter by index, so the group the selected type points at
     * must already be loaded when this runs.
     */
    public void init(List<ShelfFilterBean> result) {
        tv_no_content.setText("还没有书本哦~");
        categoryId = getIntent().getStringExtra("categoryId");
        condition = getIntent().getStringExtra("search");
        type = getIntent().getStringExtra("type");
        // Preselect the filter entry the screen was opened with
        switch (type) {
            // Each type pairs a request field with a category group: categoryId with group 0 and
            // the classify tab, schoolAge with group 1 and age, subject with group 2 and course.
            // The numeric value always comes from the categoryId extra.
            case "categoryId":
                // Parses the extra, e.g. "7" becomes 7; non-numeric text throws
                // NumberFormatException.
                requestBean.categoryId = Long.parseLong(categoryId);
                for (int i = 0; i < mPresenter.categoryList.get(0).children.size(); i++) {
                    // Every child whose id equals the parsed value is flagged as chosen and shown
                    // in blue on its tab. With no match nothing is flagged and the tab keeps its
                    // label.
                    if (mPresenter.categoryList.get(0).children.get(i).id == requestBean.categoryId) {
                        mPresenter.categoryList.get(0).children.get(i).isChoose = true;
                        classifyTv.setText(mPresenter.categoryList.get(0).children.get(i).name);
                        classifyTv.setTextColor(Color.parseColor("#3f87e3"));
                    }
                }
                break;
            case "schoolAge":
                requestBean.schoolAge = Long.parseLong(categoryId);
                for (int i = 0; i < mPresenter.categoryList.get(1).children.size(); i++) {
                    if (mPresenter.categoryList.get(1).children.get(i).id == requestBean.schoolAge) {
                        mPresenter.categoryList.get(1).children.get(i).isChoose = true;
                        ageTv.setText(mPresenter.categoryList.get(1).children.get(i).name);
                        ageTv.setTextColor(Color.parseColor("#3f87e3"));
                    }
                }
                break;
            case "subject":
                requestBean.subject = Long.parseLong(categoryId);
                for (int i = 0; i < mPresenter.categoryList.get(2).children.size(); i++) {
                    if (mPresenter.categoryList.get(2).children.get(i).id == requestBean.subject) {
                        mPresenter.categoryList.get(2).children.get(i).isChoose = true;
                        courseTv.setText(mPresenter.categoryList.get(2).children.get(i).name);
                        courseTv.setTextColor(Color.parseColor("#3f87e3"));
                    }
                }
                break;
        }
        // A type outside the three cases sets no filter, so only this keyword, when present,
        // narrows the first request.
        if (condition != null) {
            requestBean.condition = condition;
        }
        mAdapter = new ShelfAdapter(this);
        // Enables pull-up paging so the list calls onLoadMore.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(mAdapter);
        mPresenter.getBook(requestBean);
    }

    public void setData(List<Shelf.ContentBean> data) {
        // Page 0 means a new query: rows replace the list, or when the result is empty or null the
        // no-content layer shows. Later pages append, e.g. page 2 after two load-mores.
        if (requestBean.page == 0) {
            if (data != null && data.size() != 0) {
                layoutNoContent.setVisibility(View.GONE);
                mAdapter.setList(data);
            } else {
                layoutNoContent.setVisibility(View.VISIBLE);
            }
        } else {
            mAdapter.addList(data);
        }
    }

    /**
     * Names the three filter tabs by group position and ignores groups past index 2.
     */
    public void setCategory(List<ShelfFilterBean> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                switch (i) {
                    case 0:
                        classifyTv.setText(data.get(i).name);
                        break;
                    case 1:
                        ageTv.setText(data.get(i).name);
                        break;
                    case 2:
                        courseTv.setText(data.get(i).name);
                        break;
                }
            }
        }
    }

    @OnClick({R.id.tv_order, R.id.tv_classify, R.id.tv_age, R.id.tv_course, R.id.tv_refresh, R.id.btn_search})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Opens BookFilterActivity with justFinish true under request code 1, the code
                // onActivityResult reacts to.
                Intent intent = new Intent(this, BookFilterActivity.class);
                intent.putExtra("justFinish", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_refresh:
                onRefresh();
                break;
            case R.id.tv_order:
                // -1 is the sort popup index; the category popups below use 0, 1 and 2.
                mPresenter.showPop(orderTv, frameLayout, sortBean, -1);
                break;
            case R.id.tv_classify:
                // Each category popup needs its group: size at least 1 for classify, 2 for age and
                // 3 for course. Otherwise only a toast is shown.
                if (mPresenter.categoryList.size() <= 0) {
                    showToast("未获取到分类");
                    return;
                }
                mPresenter.showPop(classifyTv, frameLayout, mPresenter.categoryList.get(0), 0);
                break;
            case R.id.tv_age:
                if (mPresenter.categoryList.size() <= 1) {
                    showToast("未获取到分类");
                    return;
                }
                mPresenter.showPop(ageTv, frameLayout, mPresenter.categoryList.get(1), 1);
                break;
            case R.id.tv_course:
                if (mPresenter.categoryList.size() <= 2) {
                    showToast("未获取到分类");
                    return;
                }
                mPresenter.showPop(courseTv, frameLayout, mPresenter.categoryList.get(2), 2);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Back to page 0 so the next result replaces the list.
        requestBean.page = 0;
        mPresenter.getBook(requestBean);
    }

    @Override
    public void onLoadMore() {
        // Advances one page, e.g. 1 to 2, and setData appends the rows.
        requestBean.page++;
        mPresenter.getBook(requestBean);
    }

    public void stopRefresh(boolean isSuccess) {
        // Stops both indicators, whichever gesture triggered the fetch.
        listView.stopRefresh(isSuccess);
        listView.stopLoadMore("加载完成");
    }

    public void setNetErrorUi(boolean isNetError) {
        if (isNetError) {
            layoutNetError.setVisibility(View.VISIBLE);
        } else {
            layoutNetError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The keyword returned in the search extra replaces the condition and paging
                // restarts at 0. Other request codes or a non-OK result go straight to super.
                requestBean.condition = data.getStringExtra("search");
                requestBean.page = 0;
                mPresenter.getBook(requestBean);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
