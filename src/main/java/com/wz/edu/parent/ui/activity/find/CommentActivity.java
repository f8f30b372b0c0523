/*
 * Collects a text comment and a star rating for one resource and passes them to CommentPresenter
 * when the confirm view is tapped. The resource id and a type flag come from the Intent. Type 1
 * sends a book comment with the logged-in user's photo and a whole-number rating; any other value
 * sends a general comment with the raw float rating. A TextWatcher caps the text at 500
 * characters.
 */
package com.wz.edu.parent.ui.activity.find;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.presenter.CommentPresenter;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;

/**
 * 功能：评论
 */
public class CommentActivity extends BaseActivity<CommentPresenter> {
    @BindView(R.id.headerview)
    HeaderView headerView;
    @BindView(R.id.commentEt)
    EditText commentEt;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.sureTv)
    public View sureTv;
    private String resourceId;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        headerView.setBackBtn(R.drawable.selector_btn_close);
        resourceId = getIntent().getStringExtra("resourceId");
        type = getIntent().getIntExtra("type", 0);

        commentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Pasting 520 characters gives a length of 520, so the text is cut to its first
                // 500 and the cursor is placed at the end. setText fires this watcher again, but a
                // length of 500 no longer passes the check.
                if (editable.length() >500) {
                    ToastUtil.showToast("您已达到字数上限，如果过长可以分成两条发送~");
                    commentEt.setText(commentEt.getText().toString().substring(0, 500));
                    commentEt.setSelection(500);
                }
            }
        });
    }

    @OnClick({R.id.sureTv})
    public void submitComment() {
        // Only whitespace counts as empty here, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(commentEt.getText().toString().trim())) {
            ToastUtil.showToast("请输入评论内容");
        } else {
            float rating = ratingBar.getRating();
            String comment = commentEt.getText().toString();
            if (type != 1) {
                mPresenter.sendComment(comment, resourceId, rating);
            } else {
                // The cast drops the fraction, so a 3.5 rating is sent as 3.
                mPresenter.sendBookComment(comment, resourceId, (int) rating, ShareData.getUser(this).user.userPhoto);
            }
        }
    }
}
