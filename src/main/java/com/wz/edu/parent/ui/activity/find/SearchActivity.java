/*
 * Lets the user type a search term or pick one from saved history, then opens a result screen and
 * closes itself. onCreate reads the mode extras, and init loads stored history into keyList, which
 * becomes the adapter's list. backWithKey chooses the result screen, saves the new term ahead of
 * the listed ones and starts that screen. Clearing the list or removing a row saves the adapter's
 * list through updateSearchHistory. The SearchHistory read and written through ShareData is the
 * only state kept between visits.
 */
package com.wz.edu.parent.ui.activity.find;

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
import com.wz.edu.parent.bean.SearchHistory;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.account.anchorcenter.SearchResultActivity1;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<PresenterImpl> implements AdapterView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.listview)
    XListView listView;
    private SearchHistoryAdapter mAdapter;
    @BindView(R.id.et_content)
    EditText contentTv;
    /**
     * A type of 1 selects SearchResultActivity1 in backWithKey; any other value, including the
     * default 0, selects SearchResultActivity.
     */
    private int type;
    /**
     * Read with a default of -1 and forwarded only when type is 1.
     */
    private int mediaType;
    private SearchHistory history = new SearchHistory();

    private List<String> keyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        type=getIntent().getIntExtra("type",0);
        mediaType=getIntent().getIntExtra("mediaType",-1);
        init();


    }

    private void init() {
        history = ShareData.getSearchHistory(this);
        // A null history or an empty key set leaves keyList empty.
        if (history != null && history.keySet != null && history.keySet.size() != 0) {
            for (String key : history.keySet) {
                keyList.add(key);
            }
        }
        // The clear-history footer is added only when there is history to clear.
        if (keyList.size() != 0) {
            View footView = getLayoutInflater().inflate(R.layout.footer_search_layout, null);
            listView.addFooterView(footView);
            TextView clearTv = (TextView) footView.findViewById(R.id.tv_clear_history);
            clearTv.setOnClickListener(this);
        }
        setListView();
    }

    private void setListView() {

        mAdapter = new SearchHistoryAdapter(this);
        mAdapter.setRemoveClickListener(removeClickListener);
        mAdapter.setList(keyList);
        listView.setAdapter(mAdapter);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(this);
    }

    @OnClick({R.id.btn_close, R.id.tv_ensure})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.tv_ensure:
                String key = contentTv.getText().toString();
                backWithKey(key);
                break;

        }
    }

    public void backWithKey(String key) {
        // Any input StrUtil.isEmpty accepts is replaced by "", so the equals check below and the
        // extra get a non-null string.
        if (StrUtil.isEmpty(key)) {
            key = "";
        }
        Intent intent;
        if(type==1){
            intent=new Intent(this, SearchResultActivity1.class);
            intent.putExtra("mediaType",mediaType);

            // userId is copied from this activity's own intent, defaulting to 0.
            int userId=getIntent().getIntExtra("userId",0);
            intent.putExtra("userId",userId);

        }else{
            intent = new Intent(this, SearchResultActivity.class);
        }
        intent.putExtra("search", key);
        if (history == null) {
            history = new SearchHistory();
        }
        // The stored history is rebuilt rather than merged: the new key goes in first, then every
        // entry currently in the adapter. For key "c" with listed ["a","b"], entries are added in
        // the order c, a, b.
        history.keySet.clear();
        // An empty search is still launched but is not added to history.
        if (!key.equals("")) {
            history.keySet.add(key);
        }

        for (int i = 0; i < mAdapter.getList().size(); i++) {
            history.keySet.add(mAdapter.getList().get(i));
        }

        ShareData.saveSearchHistory(this, history);
        startActivity(intent);
        // The activity finishes, so going back from the result skips this page.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row yields null from getItem, so tapping that row does nothing here; its
        // clear button has its own listener.
        String key = (String) parent.getAdapter().getItem(position);
        if (key == null) {
            return;
        }
        backWithKey(key);
    }

    @Override
    public void onClick(View v) {
        // Only the clear-history footer button uses this listener, so any click empties the list
        // and saves an empty history.
        keyList.clear();
        mAdapter.setList(keyList);
        updateSearchHistory();
    }

    public void updateSearchHistory() {
        // A fresh SearchHistory is built from the adapter's list, so entries the adapter no longer
        // holds are dropped from storage too.
        SearchHistory history = new SearchHistory();

        for (int i = 0; i < mAdapter.getList().size(); i++) {
            history.keySet.add(mAdapter.getList().get(i));
        }

        ShareData.saveSearchHistory(this, history);
    }

    /**
     * Called through the adapter's remove callback, so storage follows a row deletion.
     */
    private SearchHistoryAdapter.RemoveClickListener removeClickListener = new SearchHistoryAdapter.RemoveClickListener() {
        @Override
        public void remove() {
            updateSearchHistory();
        }
    };
}
