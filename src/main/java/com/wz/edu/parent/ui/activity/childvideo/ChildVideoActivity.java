/*
 * Shows a paged list of child videos with sorting and a date filter. Each load goes through the
 * presenter with the current page, a page size of 10, the date filter and the sort code. Refresh,
 * a new sort, a new date and a successful return from VideoCreateActivity all reset page to 1,
 * while load-more advances it. setData reads the same page field to choose between replacing and
 * appending rows, so page must still hold the number that was requested.
 */
package com.wz.edu.parent.ui.activity.childvideo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.VideoListAdapter;
import com.wz.edu.parent.bean2.ChildVideo;
import com.wz.edu.parent.presenter2.ChildVideoPresenter;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.pickerview.popwindow.DatePickerClearPopWin;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

/**
 * 宝贝视频
 */

public class ChildVideoActivity extends BaseActivity<ChildVideoPresenter> implements XListView.IXListViewListener {

    @BindView(R.id.header)
    HeaderView headerView;

    @BindView(R.id.listview)
    XListView listView;

    @BindView(R.id.text_order)
    TextView orderTv;

    @BindView(R.id.text_filter)
    TextView filterTv;

    private VideoListAdapter mAdapter;

    private PopupWindow window;

    /**
     * 1-based number of the last page requested; shared by every loader and by setData.
     */
    private int page = 1;

    /**
     * Sort code 0 to 3, matching the record and create options in ascending and descending order;
     * starts at 1, record descending.
     */
    private int order = 1;

    /**
     * Date sent to the presenter, written as year-month-day without zero padding, or the empty
     * string it starts with when no date is chosen.
     */
    private String dtFilter ="";

    /**
     * Last accepted date description, passed to the picker as its preselected date.
     */
    private String bitstr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_video);

        ButterKnife.bind(this);

        // First load: page 1 of 10 rows, no date filter, sort code 1.
        mPresenter.getMovidelist(page,10,dtFilter,order);

        init();
    }

    private void init() {

        headerView.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is the one onActivityResult reacts to.
                startActivityForResult(new Intent(ChildVideoActivity.this,VideoCreateActivity.class),100);
            }
        });

        orderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showOrder(order);
            }
        });

        filterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });

        // Load-more is enabled so the list calls onLoadMore when scrolled to the end.
        listView.setAdapter(mAdapter= new VideoListAdapter(this));
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
    }

    public void setData(List<ChildVideo> data) {
        // Page 1 replaces the adapter contents; any later page is appended after the rows already
        // shown.
        if (page==1){
            mAdapter.setList(data);
        }else {
            mAdapter.addList(data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 100 reloads page 1 with the current filter and order; any
        // other result changes nothing.
        if (resultCode==RESULT_OK){
            switch (requestCode) {
                case 100:
                    page = 1;
                    mPresenter.getMovidelist(1,10,dtFilter,order);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getMovidelist(1,10,dtFilter,order);
    }

    @Override
    public void onLoadMore() {

        // Example: after page 1 is shown, this requests page 2, rows 11 to 20, and setData appends
        // them.
        page = page+1;
        mPresenter.getMovidelist(page,10,dtFilter,order);
    }

    //结束刷新
    public void stopRefresh(){
        // Ends both the pull-down and the load-more indicators, whichever one was running.
        listView.stopRefresh(true);
        listView.stopLoadMore("");
    }

    //排序
    private void showOrder(int chooseOrder){

        LayoutInflater inflaterDl = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflaterDl.inflate(R.layout.layout_pop_childvideo_order, null);

        // A new popup is built on every open; focusable plus outside-touchable lets a tap outside
        // dismiss it.
        window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);

        TextView recordAsc = (TextView) layout.findViewById(R.id.text_record_asc);
        TextView recordDesc = (TextView) layout.findViewById(R.id.text_record_desc);
        TextView createAsc = (TextView) layout.findViewById(R.id.text_create_asc);
        TextView createDesc = (TextView) layout.findViewById(R.id.text_create_desc);

        // Colors the option that matches the current sort code; a code outside 0 to 3 colors none.
        if (chooseOrder==0){
            recordAsc.setTextColor(Color.parseColor("#e76371"));
        }else if (chooseOrder==1){
            recordDesc.setTextColor(Color.parseColor("#e76371"));
        }else if (chooseOrder==2){
            createAsc.setTextColor(Color.parseColor("#e76371"));
        }else if (chooseOrder==3){
            createDesc.setTextColor(Color.parseColor("#e76371"));
        }

        recordAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                window.dismiss();
                order = 0;
                // The assignment inside the call resets the field and passes 1, so setData
                // replaces the list with the re-sorted first page.
                mPresenter.getMovidelist(page=1,10,dtFilter,order);
            }
        });


        recordDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                window.dismiss();
                order = 1;
                mPresenter.getMovidelist(page=1,10,dtFilter,order);
            }
        });

        createAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                order = 2;
                mPresenter.getMovidelist(page=1,10,dtFilter,order);
            }
        });

        createDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                order = 3;
                mPresenter.getMovidelist(page=1,10,dtFilter,order);
            }
        });

        window.setOutsideTouchable(true);

        window.showAsDropDown(orderTv);

        // The background is dimmed to 0.3 while the popup shows and restored to full opacity when
        // it closes by any means.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(ChildVideoActivity.this,1);
            }
        });
        backgroundAlpha(this,0.3f);
    }

    //筛选
    private void showFilter(){
        DatePickerClearPopWin pickerPopWin = new DatePickerClearPopWin.Builder(this,
                new DatePickerClearPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {

                        Logger.e("year"+year);
                        if (null != dateDesc){
                            // A date later than today is rejected with a toast, leaving the
                            // filter, bitstr and list as they were.
                            boolean dCurrTime = DataUtil.judgeCurrTime(dateDesc);
                            if (dCurrTime){

                                showToast("日期不能大于当前日期哦~");
                            }else {

                                // Stored before the request so the next picker opens on this
                                // choice.
                                bitstr = dateDesc;

                                // An empty description with year, month and day all 0 resets
                                // dtFilter; otherwise, for example, 2019, 3 and 5 give "2019-3-5".
                                if ("".equals(dateDesc) && year == 0 && month == 0 && day == 0) {
                                    dtFilter = "";
                                }else {
                                    dtFilter = year + "-" + month + "-" + day;
                                }

                                if (!("".equals(dtFilter))) {
                                }
                                mPresenter.getMovidelist(page=1,10,dtFilter,order);
                            }

                        }

                    }
                }).btnTextSize(36).colorCancel(Color.parseColor("#3f87e3"))//color of cancel button
                .colorConfirm(Color.parseColor("#3f87e3"))//color of confirm button
                .minYear(2000) //min year in loop
                .maxYear(2100) // max year in loop
                .dateChose(bitstr) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(this);
    }
}
