/*
 * Collects free-text feedback and sends it through SettingModle.addSuggestion when the header's
 * right button is tapped. Blank input only shows a toast. A text watcher cuts anything past 500
 * characters shortly after it is entered. The callback hides the loading indicator on each outcome
 * it handles, and closes the screen only on success.
 */
package com.wz.edu.parent.ui.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.widget.HeaderView;

import java.util.List;

public class FeedbackActivity extends BaseActivity<PresenterImpl> {
    @BindView(R.id.et_content)
    EditText contentEt;
    @BindView(R.id.header)
    HeaderView headerView;
    /**
     * Used only by addSuggestion.
     */
    SettingModle model = new SettingModle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        headerView.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text counts as empty, but non-blank text is sent untrimmed.
                if(!TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    addSuggestion(contentEt.getText()+"");
                }else{
                    showToast("还没有填写您的意见哦~");
                }
            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {
            private int cou=0;
            int selectionEnd = 0;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                cou = i1 + i2;
                String editable = contentEt.getText().toString();
                // cou ends up as the full current length, which afterTextChanged then checks.
                cou = editable.length();
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Above 500 characters, the cursor moves to the end and that position is saved. 50
                // ms later, the characters from index 500 up to the saved position are deleted;
                // for example, pasting up to 520 characters leaves 500.
                if(cou>500){
                    ToastUtil.showToast("您已达到字数上限，如果过长可以分成两条发送~");
                    contentEt.setSelection(editable.length());
                    selectionEnd = contentEt.getSelectionEnd();
                    contentEt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checks the length again because the text may change during the 50 ms
                            // delay. Math.min keeps the end of the delete within the current
                            // length.
                            if (editable.length() > 500) {
                                editable.delete(500, Math.min(selectionEnd, editable.length()));
                            }
                        }
                    },50);
                }
            }
        });
    }
    private void addSuggestion(String content){
        showLoading();
        Callback callback = new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                showToast("提交成功");
                finish();
            }

            @Override
            public void onSuccess(List<Object> result) {

            }

            @Override
            public void onHttpError(String msg) {
                dismissLoading();
            }

            // Runs the base handling first, then hides the loading indicator. On both error paths
            // the screen stays open, so the text can be sent again.
            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                dismissLoading();
            }
        };
        model.addSuggestion(content,callback);
    }
}
