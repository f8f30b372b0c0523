package com.wz.edu.parent.ui.fragment.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.tencent.smtt.sdk.WebView;
import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Intro tab of VideoDetailActivity: the author and the HTML description, which arrive in the
 * activity's AlbumText event. Its scroll view (id scroll) reports to the activity, which also
 * reads getHeight and getScrollY to hand the gesture over to the last tab at the bottom.
 */
public class AlbumIntroFragmnet extends BaseFragment<PresenterImpl> {

    @BindView(R.id.albumContentTv)
    WebView webView;
    @BindView(R.id.scroll)
    ObservableScrollView scrollView;
    @BindView(R.id.acthorTv)
    TextView acthorTv;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_album_intro, container, false);
            ButterKnife.bind(this, rootView);
            FragmentActivity parentActivity = getActivity();
            scrollView.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.rootLayout));
            if (parentActivity instanceof VideoDetailActivity) {
                scrollView.setScrollViewCallbacks((VideoDetailActivity) parentActivity);
            }
        }
        // Registered once; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlbumText(VideoDetailActivity.AlbumText albumText) {
        if (acthorTv == null) {
            return;
        }
        acthorTv.setText(albumText.author);
        webView.loadDataWithBaseURL(null, albumText.description, "text/html", "UTF-8", null);
    }

    /**
     * How far the intro can scroll: content height minus the visible height, 0 before the view
     * exists or when everything fits.
     */
    public int getHeight() {
        if (scrollView == null || scrollView.getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
    }

    public int getScrollY() {
        return scrollView != null ? scrollView.getScrollY() : 0;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
