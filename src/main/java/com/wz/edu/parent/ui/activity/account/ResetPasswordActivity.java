/*
 * Lets the parent change their password: the header's right button sends the three field texts to
 * ResetPasswordPresenter, and a checkbox switches all three fields between visible and masked
 * input. Both key listeners limit typing to the characters in the login_only_can_input string
 * resource. toLogin ends the session by opening LoginActivity with the account, clearing the
 * stored user and login, and finishing every activity CusActivityManager tracks.
 */
package com.wz.edu.parent.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.presenter.ResetPasswordPresenter;
import com.wz.edu.parent.ui.LoginActivity;
import com.wz.edu.parent.utils.CusActivityManager;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;

//修改密码
public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter> implements View.OnClickListener {


    @BindView(R.id.et_nowpassword)
    EditText nowPasswordEt;
    @BindView(R.id.et_new_password)
    EditText newPasswordEt;
    @BindView(R.id.et_new_confirm)
    EditText newConfirmEt;
    @BindView(R.id.header)
    HeaderView headerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        // The activity itself is the listener, so onClick below fires for the header's right
        // button.
        headerView.setRightBtnClick(this);
    }


    @Override
    public void onClick(View v) {
        // Prefixing "" turns each Editable into a String; the texts are passed as typed, with no
        // check in this class.
        mPresenter.updatePassword("" + nowPasswordEt.getText(),
                "" + newPasswordEt.getText(),
                "" + newConfirmEt.getText());
    }

    /**
     * Resource lookup used by both key listeners to fetch their allowed characters.
     */
    public String getStringData(int stringId) {

        return getResources().getString(stringId);
    }

    /**
     * The account travels as the "account" extra; the login screen is started before the stored
     * user and login are removed and the tracked activities are finished.
     */
    public void toLogin(String account) {
        Intent in = new Intent(this, LoginActivity.class);
        in.putExtra("account", account);
        startActivity(in);
        ShareData.removeUser(this);
        ShareData.removLogin(ResetPasswordActivity.this);
        CusActivityManager.getInstance().finishAllActivity();

    }

    @OnCheckedChanged(R.id.cb_password)
    public void passwordVisible(CompoundButton button,boolean checked) {

        // Each branch sets the input type first and the key listener second on all three fields,
        // so they always share one visibility state and the same character filter.
        if (checked) {
            nowPasswordEt.setInputType(0x90);//显示密码
            newPasswordEt.setInputType(0x90);//显示密码
            newConfirmEt.setInputType(0x90);//显示密码
            nowPasswordEt.setKeyListener(visibleListener);
            newPasswordEt.setKeyListener(visibleListener);
            newConfirmEt.setKeyListener(visibleListener);
        } else {
            nowPasswordEt.setInputType(0x81);//隐藏密码
            newPasswordEt.setInputType(0x81);//隐藏密码
            newConfirmEt.setInputType(0x81);//隐藏密码
            nowPasswordEt.setKeyListener(invisibleListener);
            newPasswordEt.setKeyListener(invisibleListener);
            newConfirmEt.setKeyListener(invisibleListener);
        }


    }

    /**
     * Filter for the masked state; getAcceptedChars reads the resource on every call, so changing
     * the string changes what can be typed.
     */
    DigitsKeyListener invisibleListener = new DigitsKeyListener() {

        @Override
        public int getInputType() {
            return android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }

        @Override
        protected char[] getAcceptedChars() {
            char data[] = getStringData(R.string.login_only_can_input).toCharArray();
            return data;
        }

    };
    /**
     * Filter for the visible state; its input type and accepted characters are the same as
     * invisibleListener's.
     */
    DigitsKeyListener visibleListener = new DigitsKeyListener() {

        @Override
        public int getInputType() {
            return android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }

        @Override
        protected char[] getAcceptedChars() {
            char data[] = getStringData(R.string.login_only_can_input).toCharArray();
            return data;
        }

    };

}
