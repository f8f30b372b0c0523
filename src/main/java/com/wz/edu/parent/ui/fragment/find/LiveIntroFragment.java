/*
 * Shows an author in a text view and renders a content string as HTML in a WebView. getInstance
 * keeps both values in fields and also in the arguments. onCreateView falls back to the arguments
 * when the fields are empty.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.mvp.impl.PresenterImpl;

/**
 * Intro tab of LiveDetailActivity: the author and the HTML description of the live resource.
 */
public class LiveIntroFragment extends BaseFragment<PresenterImpl> {

    @BindView(R.id.acthorTv)
    TextView authorTv;
    @BindView(R.id.albumContentTv)
    WebView webView;

    private String author;
    private String content;

    public static LiveIntroFragment getInstance(String author, String content) {
        LiveIntroFragment fragment = new LiveIntroFragment();
        fragment.author = author;
        fragment.content = content;
        // Also kept in the arguments, which a fragment recreated by the system gets back.
        Bundle args = new Bundle();
        args.putString("author", author);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_intro, container, false);
        ButterKnife.bind(this, view);
        // Both fields null means the instance was not built through getInstance's field
        // assignments. If only one of them is null, the fields are used as they are.
        if (author == null && content == null) {
            author = getArguments().getString("author");
            content = getArguments().getString("content");
        }
        authorTv.setText(author);
        // The string is read as UTF-8 text/html, and the null base and history URLs give the page
        // no origin of its own.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        return view;
    }
}
