package com.wz.edu.parent.ui.fragment.bookshelf;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.BookHome;
import com.wz.edu.parent.presenter.ShelfPresenter;
import com.wz.edu.parent.ui.activity.shelf.BookDetailActivity;
import com.wz.edu.parent.ui.activity.shelf.BookFilterActivity;
import com.wz.edu.parent.ui.activity.shelf.ShelfDetailActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.widget.BookHomeView;

/**
 * Main tab 2 (书架). Loads the shelf home page once: the AR picture-book tiles show in
 * BookHomeView, and each content entry becomes a row in contentLayout (see openEntry). The search
 * button opens BookFilterActivity.
 */
public class ShelfFragment extends BaseFragment<ShelfPresenter> {

    @BindView(R.id.layout_content)
    LinearLayout contentLayout;
    /**
     * Public because ShelfPresenter hides it when the request fails.
     */
    @BindView(R.id.home_view)
    public BookHomeView bookHomeView;
    @BindView(R.id.scroll)
    ScrollView scrollView;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and loaded once; the pager may ask for it again after a detach.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shelf, container, false);
            ButterKnife.bind(this, rootView);
            mPresenter.getShelfHomePage();
        }
        return rootView;
    }

    /**
     * Shows the tiles and rebuilds the entry rows from the page content.
     */
    public void setData(BookHome bookHome) {
        bookHomeView.setVisibility(View.VISIBLE);
        bookHomeView.setData(bookHome.content);
        contentLayout.removeAllViews();
        if (bookHome.content == null) {
            return;
        }
        for (final BookHome.ContentBean item : bookHome.content) {
            TextView row = new TextView(getActivity());
            int padding = AppUtils.dip2px(getActivity(), 12);
            row.setPadding(padding, padding, padding, padding);
            row.setText(item.name);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openEntry(item);
                }
            });
            contentLayout.addView(row);
        }
    }

    /**
     * A filter entry (type categoryId, schoolAge or subject, id in category) opens the filtered
     * shelf; any other entry is a book and opens its detail by resId.
     */
    private void openEntry(BookHome.ContentBean item) {
        Intent intent;
        if (BookHome.categoryId.equals(item.type) || BookHome.schoolAge.equals(item.type)
                || BookHome.subject.equals(item.type)) {
            intent = new Intent(getActivity(), ShelfDetailActivity.class);
            intent.putExtra("type", item.type);
            intent.putExtra("categoryId", item.category);
        } else {
            intent = new Intent(getActivity(), BookDetailActivity.class);
            intent.putExtra("resourceId", "" + item.resId);
        }
        startActivity(intent);
    }

    @OnClick(R.id.btn_search)
    public void actionClick(View view) {
        startActivity(new Intent(getActivity(), BookFilterActivity.class));
    }
}
