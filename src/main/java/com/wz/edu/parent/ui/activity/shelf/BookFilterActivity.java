/*
 * Keeps the search history in ShareData. init loads it into keyList, and keyList backs the list
 * adapter. The clear footer is only added when stored history exists. Every change to the history
 * rewrites it in storage from the adapter's current list: removing one row, clearing all, or
 * searching. A search stores the new key first, ahead of the older keys.
 */
package com.wz.edu.parent.ui.activity.shelf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.SearchHistoryAdapter;
import com.wz.edu.parent.bean.BookSearchHistory;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search entry screen with stored history. Confirming or picking a key saves the history, opens
 * BookFilterResultActivity (or, when opened with "justFinish", hands the key back as the "search"
 * extra) and closes this screen.
 */
public class BookFilterActivity extends BaseActivity<PresenterImpl> implements AdapterView.OnItemClickListener,View.OnClickListener {

    @BindView(R.id.listview)
    XListView listView;
    @BindView(R.id.et_content)
    EditText contentTv;

    private BookSearchHistory history = new BookSearchHistory();
    private List<String> keyList = new ArrayList<>();
    private SearchHistoryAdapter mAdapter;
    /**
     * Set from the "justFinish" extra and decides whether backWithKey returns a result or starts
     * the result screen.
     */
    private boolean isJustFinish=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_filter);
        isJustFinish=getIntent().getBooleanExtra("justFinish",false);
        init();
    }

    private void init() {
        history = ShareData.getBookSearchHistory(this);
        // A missing history or one without keys leaves keyList empty, so no clear footer is added.
        if (history != null && history.keySet != null && history.keySet.size() != 0) {
            for (String key : history.keySet) {
                keyList.add(key);
            }
        }

        if (keyList.size() != 0) {
            View footView = getLayoutInflater().inflate(R.layout.footer_search_layout, null);
            listView.addFooterView(footView);
            TextView clearTv = (TextView) footView.findViewById(R.id.tv_clear_history);
            // This activity's onClick is attached only to this footer, so onClick always means
            // clearing the whole history.
            clearTv.setOnClickListener(this);
        }

        setListView();
    }

    private void setListView() {
        mAdapter = new SearchHistoryAdapter(this);
        mAdapter.setRemoveClickListener(removeClickListener);
        mAdapter.setList(keyList);
        listView.setAdapter(mAdapter);
        // Pull to refresh and load more are turned off because the list is a short local history.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(this);
    }

    @OnClick({R.id.btn_close, R.id.tv_ensure})
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ensure:
                backWithKey(contentTv.getText().toString());
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    /**
     * A null or empty key is sent on as "" but is not stored in the history. The stored history is
     * rebuilt with the new key first, then the adapter's keys in their current order.
     */
    public void backWithKey(String key) {

        if (StrUtil.isEmpty(key)) {
            key = "";
        }

        Intent i = new Intent(this, BookFilterResultActivity.class);
        i.putExtra("search", key);

        // When no history was loaded, a new one is created so keySet can be filled.
        if (history == null) {
            history = new BookSearchHistory();
        }
        history.keySet.clear();

        if (!key.equals("")) {
            history.keySet.add(key);
        }

        for (int a = 0; a < mAdapter.getList().size(); a++) {
            history.keySet.add(mAdapter.getList().get(a));
        }
        ShareData.saveBookSearchHistory(this, history);
        // Opened for a result (ShelfDetailActivity's search): the key goes back to the caller.
        if (isJustFinish) {
            setResult(RESULT_OK, i);
        } else {
            startActivity(i);
        }
        finish();
    }

    /**
     * Called through the adapter's RemoveClickListener hook; it saves whatever keys the adapter's
     * list holds at that moment.
     */
    private SearchHistoryAdapter.RemoveClickListener removeClickListener=new SearchHistoryAdapter.RemoveClickListener() {
        @Override
        public void remove() {
            updateSearchHistory();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Rows that map to no key give null and are ignored, so they cannot start an empty search.
        String key = (String) adapterView.getAdapter().getItem(i);
        if (key == null) {
            return;
        }
        backWithKey(key);
    }

    @Override
    public void onClick(View view) {
        keyList.clear();
        mAdapter.setList(keyList);
        updateSearchHistory();
    }

    /**
     * Builds a fresh history from the adapter's list and saves it, so storage matches the rows on
     * screen.
     */
    public void updateSearchHistory(){
        BookSearchHistory history = new BookSearchHistory();
        for (int a = 0; a < mAdapter.getList().size(); a++) {
            history.keySet.add(mAdapter.getList().get(a));
        }
        ShareData.saveBookSearchHistory(this, history);
    }
}
