/*
 * Compose screen for a new mail. The user types a title into chooseTv and a body into contentEt.
 * The sure button trims both, rejects empty input with a toast, and hands the text to the
 * presenter's CreatEmail. The text watchers only warn when a limit is reached; they never shorten
 * the text. back() returns RESULT_OK to the caller and closes the screen.
 */
package com.wz.edu.parent.ui.activity.school.mastermail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.MessageTeacher;
import com.wz.edu.parent.presenter.CreatEmailPresenter;
import com.wz.edu.parent.utils.ToastUtil;

public class CreatEmailActivity extends BaseActivity<CreatEmailPresenter> {
    @BindView(R.id.chooseTv)
    EditText chooseTv;
    @BindView(R.id.contentEt)
    EditText contentEt;
    private MessageTeacher teacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_mail);

        chooseTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The warning fires at 50 characters or more but nothing is cut. Typing the 50th
                // and then the 51st character shows the toast twice, once on each change.
                if (s.length() >= 50) {
                    Toast.makeText(CreatEmailActivity.this, "标题最多输入50字", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same warning-only rule for the body at 500 characters; every further edit while
                // the length stays at 500 or more toasts again.
                if (s.length() >= 500) {
                    Toast.makeText(CreatEmailActivity.this, "内容最多输入500字", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * chooseTv is also routed here but has no case in the switch, so tapping the title field only
     * focuses it.
     */
    @OnClick({R.id.sureTv, R.id.chooseTv})
    public void onChoose(View v) {
        switch (v.getId()) {
            case R.id.sureTv:
                String contentStr = contentEt.getText().toString().trim();
                String titleStr = chooseTv.getText().toString().trim();
                // The title is checked first, so when both fields are empty only the title toast
                // shows. Whitespace-only input counts as empty because of the trim.
                if (TextUtils.isEmpty(titleStr)) {
                    ToastUtil.showToast("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(contentStr)) {
                    ToastUtil.showToast("请输入内容");
                    return;
                }
                // This line is reached only when both trimmed strings are non-empty.
                mPresenter.CreatEmail(0, contentStr, titleStr);
                break;
        }
    }

    public void back() {
        setResult(RESULT_OK);
        finish();
    }
}
