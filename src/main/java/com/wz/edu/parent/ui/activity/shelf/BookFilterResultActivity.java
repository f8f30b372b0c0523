/*
 * Shows a paged list of books narrowed by a category id and keyword taken from the launching
 * Intent, with a sort popup and three category filter popups. onCreate asks the presenter for
 * categories and builds the local sort options. init copies the extras into requestBean, wires the
 * adapter and list listener and sends the first fetch. Refresh, load-more, keyword search and a
 * result from another activity all edit the shared requestBean and resend it. setData, stopRefresh
 * and setNetErrorUi update the list, the progress indicators and the error layer.
 */
package com.wz.edu.parent.ui.activity.shelf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.wz.edu.parent.presenter.BookFilterResultPresenter;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the XListView listener in init, so pull-down calls onRefresh and pull-up calls
 * onLoadMore.
 */
public class BookFilterResultActivity extends BaseActivity<BookFilterResultPresenter> implements XListView.IXListViewListener {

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
    @BindView(R.id.tv_key_search)
    EditText keyTv;
    /**
     * Raw Intent extras; categoryId is kept as text and parsed into requestBean only when present.
     */
    public String categoryId;
    public String condition;
    public ShelfFilterBean sortBean;
    /**
     * Single request object reused for every fetch; its page decides in setData whether results
     * replace or extend the list.
     */
    public BookRequestBean requestBean = new BookRequestBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_filter_result);
        mPresenter.getCategory();
        addBeanData();
    }

    // Builds the options shown in the sort popup
    private void addBeanData() {
        // One parent entry with five children, each pairing a display label with the sort key
        // TIME, POPULARITY, SALE, PRICE or COMMENT; the loop index picks the case, so i = 3 yields
        // PRICE.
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

    public void init(List<ShelfFilterBean> result) {
        categoryId = getIntent().getStringExtra("categoryId");
        condition = getIntent().getStringExtra("search");
        tv_no_content.setText("还没有书本哦~");
        if (categoryId != null) {
            // The extra must be a decimal long, e.g. "12" becomes 12; text that is not a number
            // throws NumberFormatException.
            requestBean.categoryId = Long.parseLong(categoryId);
        }
        if (condition != null) {
            requestBean.condition = condition;
        }
        mAdapter = new ShelfAdapter(this);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(mAdapter);
        mPresenter.getBook(requestBean);
    }

    public void setData(List<Shelf.ContentBean> data) {
        // Page 0 marks a fresh query: a non-empty result replaces the list and hides the empty
        // layer, while an empty or null one shows it. Higher pages append, e.g. after two
        // load-mores page is 2 and the rows go to addList without touching the empty layer.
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
     * Labels the three filter tabs by position: group 0 names the classify tab, 1 the age tab and
     * 2 the course tab. Groups past index 2 are ignored and a null list changes nothing.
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

    @OnClick({R.id.tv_order, R.id.tv_classify, R.id.tv_age, R.id.tv_course, R.id.tv_refresh, R.id.btn_back, R.id.tv_search, R.id.btn_clear})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_search:
                // Concatenating with "" turns the editable text into a String; an unchanged
                // keyword only shows a toast and sends nothing.
                if (requestBean.condition.equals("" + keyTv.getText())) {
                    showToast("当前搜索关键字和之前一样哦~");
                    return;
                }
                requestBean.condition = keyTv.getText() + "";
                // Reset to page 0 so setData replaces the old results instead of appending to
                // them.
                requestBean.page = 0;
                mPresenter.getBook(requestBean);
                break;
            case R.id.tv_refresh:
                onRefresh();
                break;
            case R.id.btn_clear:
                keyTv.setText("");
                break;
            case R.id.tv_order:
                // Index -1 marks the sort popup, apart from the category groups 0 to 2 used below.
                mPresenter.showPop(orderTv, frameLayout, sortBean, -1);
                break;
            case R.id.tv_classify:
                // Each category tab needs its group to exist: classify needs size at least 1, age
                // at least 2 and course at least 3. Otherwise it shows a toast and no popup.
                if (mPresenter.categoryList.size() <= 0) {
                    showToast("未获取到分类");
                    return;
                }
                mPresenter.showPop(classifyTv, frameLayout,mPresenter.categoryList.get(0), 0);
                break;
            case R.id.tv_age:
                if (mPresenter.categoryList.size() <= 1) {
                    showToast("未获取到分类");
                    return;
                }
                mPresenter.showPop(ageTv, frameLayout, mPresenter.categoryList.get(1),1);
                break;
            case R.id.tv_course:
                if (mPresenter.categoryList.size() <= 2) {
                    showToast("未获取到分类");
                    return;
                }
                mPresenter.showPop(courseTv, frameLayout,mPresenter.categoryList.get(2), 2);
                break;
        }
    }

    @Override
    public void onRefresh() {
        requestBean.page = 0;
        mPresenter.getBook(requestBean);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page, e.g. 0 to 1, so the returned rows are appended.
        requestBean.page++;
        mPresenter.getBook(requestBean);
    }

    public void stopRefresh(boolean isSuccess) {
        // Ends both the pull-down and pull-up indicators, whichever gesture started the load.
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
                // Request code 1 carries the new keyword in the search extra; it replaces the
                // condition and the list reloads from page 0. Other codes or a non-OK result only
                // reach super.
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
