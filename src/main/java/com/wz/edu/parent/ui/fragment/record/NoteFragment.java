/*
 * Shows a paged list of diary notes with pull-to-refresh, load-more, a sort popup, a date filter
 * and an add-note entry. Every load goes through mPresenter.getNoteList(page, 10, dtFilter,
 * order), and the presenter answers through setdata and stopRefresh. page, order and dtFilter are
 * shared state. Sorting, filtering, refreshing, returning from add-note and EventBus events from
 * other screens reset page to 1, which makes setdata replace the list. Load-more increments page,
 * which makes setdata append.
 */
package com.wz.edu.parent.ui.fragment.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.NoteAdapter;
import com.wz.edu.parent.bean2.RecordNote;
import com.wz.edu.parent.presenter.NotePresenter;
import com.wz.edu.parent.ui.activity.record.EditNoteActivity;
import com.wz.edu.parent.ui.activity.record.NoteAddActivity;
import com.wz.edu.parent.ui.activity.record.NoteDetailActivity;
import com.wz.edu.parent.ui.activity.record.RecordNoteActivity;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.widget.pickerview.popwindow.DatePickerClearPopWin;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteFragment extends BaseFragment<NotePresenter> implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    @BindView(R.id.listview)
    XListView listView;
    @BindView(R.id.layout_nocontent)
    LinearLayout emptyLayout;
    @BindView(R.id.text_total)
    TextView totalTv;
    @BindView(R.id.text_order)
    TextView orderTv;
    @BindView(R.id.text_filter)
    TextView filterTv;

    private NoteAdapter mAdapter;
    private PopupWindow window;
    private View rootView;
    /**
     * One-based page number. It is assigned before each request, so setdata can use it to decide
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * Starts at 1 and becomes 2 on the first onViewCreated, so list setup and the first request
     * run once per instance.
     */
    private int flag = 1;//第一次加载
    /**
     * Sort order sent to the presenter: 1 is the default and is highlighted as the descending
     * option, 0 is ascending.
     */
    private int order = 1;
    /**
     * An empty string means no date filter; otherwise it holds year, month and day joined by
     * hyphens, with no zero padding.
     */
    private String dtFilter = "";

    /**
     * Last accepted date description. It is handed to the picker through dateChose so the picker
     * reopens on that choice.
     */
    private String bitstr = "";

    public static NoteFragment getInstance() {
        return new NoteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration and inflation happen only on the first call, which pairs with the single
        // unregister in onDestroy.
        if(rootView == null){
            EventBus.getDefault().register(this);
            rootView = inflater.inflate(R.layout.layout_fragment_note,container,false);
        }
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(flag == 1){
            flag ++;
            init();
            mPresenter.getNoteList(page, 10, dtFilter, order);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sets up the list with a fresh NoteAdapter and enables both pull gestures, with this fragment
     * handling refresh, load-more and item taps.
     */
    private void init() {
        listView.setAdapter(mAdapter = new NoteAdapter(getActivity()));
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);
    }

    public void setdata(List<RecordNote> result) {
        // A first page that is null or empty shows the empty layout and hides the list. Later
        // pages are appended without changing which layout is shown.
        if (page == 1) {
            if (result == null || result.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            mAdapter.setList(result);
        } else {
            mAdapter.addList(result);
        }
        // Counts the items loaded into the adapter, not a server total: after two full pages of 10
        // it reads 20.
        totalTv.setText("共" + mAdapter.getList().size() + "篇日记");
    }

    @OnClick({R.id.text_order, R.id.text_filter,R.id.tv_add_note})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.text_order://排序
                showPop(order);
                break;
            case R.id.text_filter://筛选
                showTime();
                break;
            case R.id.tv_add_note://添加日记
                startActivityForResult(new Intent(getActivity(),NoteAddActivity.class),1003);
                break;
        }
    }

    /**
     * 显示排序弹窗
     */
    private void showPop(int chooseOrder) {
        // Builds a new popup on every tap; the option matching the current order is coloured.
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_pop_note, null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        TextView ascTv = (TextView) view.findViewById(R.id.text_asc);
        TextView descTv = (TextView) view.findViewById(R.id.text_desc);
        if (chooseOrder == 0) {
            ascTv.setTextColor(Color.parseColor("#e76371"));
        } else {
            descTv.setTextColor(Color.parseColor("#e76371"));
        }
        ascTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                order = 0;
                // The inline page = 1 resets paging before the request, so the reply replaces the
                // list instead of appending to it.
                mPresenter.getNoteList(page = 1, 10, dtFilter, order);
            }
        });
        descTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                order = 1;
                mPresenter.getNoteList(page = 1, 10, dtFilter, order);
            }
        });
        window.setOutsideTouchable(true);
        window.showAsDropDown(orderTv);
        // The screen is dimmed to 0.3 alpha while the popup shows and restored to 1 on any
        // dismiss, including an outside touch.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(getActivity(), 1f);
            }
        });
        backgroundAlpha(getActivity(), 0.3f);
    }

    /**
     * 显示时间筛选控件
     */
    private void showTime() {
        DatePickerClearPopWin pickerPopWin = new DatePickerClearPopWin
                .Builder(getActivity(), new DatePickerClearPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                Logger.e("year" + year);
                if (dateDesc != null) {
                    // A date that DataUtil.judgeCurrTime flags is rejected with a toast saying it
                    // can't be later than today, and no reload happens.
                    if (DataUtil.judgeCurrTime(dateDesc)){
                        showToast("日期不能大于当前日期哦~");
                    }else{
                        bitstr = dateDesc;
                        // An empty description with year, month and day all zero is the cleared
                        // state and removes the filter. Any other pick builds the hyphenated
                        // filter.
                        if("".equals(dateDesc) && year == 0 && month == 0 && day == 0){
                            dtFilter = "";
                        }else{
                            dtFilter = year + "-" + month + "-" + day;
                        }
                        mPresenter.getNoteList(page = 1, 10, dtFilter, order);
                    }
                }
            }
        })
                .btnTextSize(36)//按钮字体大小
                .colorCancel(Color.parseColor("#3f87e3"))//取消按钮文字颜色
                .colorConfirm(Color.parseColor("#3f87e3"))//确定按钮文字颜色
                .minYear(2000) //最小年份
                .maxYear(2100) //最大年份
                .dateChose(bitstr) // 日期选择
                .build();
        pickerPopWin.showPopWin(getActivity());
    }

    @Override
    public void onRefresh() {
        // A pull-down always reloads from page 1 with the current filter and order.
        mPresenter.getNoteList(page = 1, 10, dtFilter, order);
    }

    @Override
    public void onLoadMore() {
        // The pre-increment raises page before the call, so after the first page the next request
        // asks for page 2.
        mPresenter.getNoteList(++page, 10, dtFilter, order);
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever gesture started the request.
     */
    public void stopRefresh() {
        listView.stopRefresh(true);
        listView.stopLoadMore("");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Request code 1003 comes from the add-note screen and reloads
        // from page 1, and super is called only in this branch.
        if (resultCode == Activity.RESULT_OK){
            switch(requestCode){
                case 1003://刷新当前界面
                    mPresenter.getNoteList(page = 1, 10, dtFilter, order);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads the item through adapterView's own adapter, which uses the same indexing as the
        // position passed to this callback.
        RecordNote note = (RecordNote) adapterView.getAdapter().getItem(i);
        Intent intent = new Intent(getActivity(),NoteDetailActivity.class);
        intent.putExtra("note",note);
        startActivity(intent);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnDataRefresh(RecordNoteActivity.RecoverItem item) {
        // Only an event with position 1 triggers a reload; other positions are ignored.
        if(item.position == 1){//刷新当前页面
           mPresenter.getNoteList(page = 1, 10, dtFilter, order);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnDataUpdate(EditNoteActivity.UpdateNote item){
        // Any UpdateNote event reloads from page 1 with the current filter and order.
        mPresenter.getNoteList(page = 1, 10, dtFilter, order);
    }
}
