/*
 * Phone-number form that either registers an account (type 1) or resets a password (any other
 * type), handing its inputs to CodePresenter. The type comes from the intent extra, defaulting to
 * -1. It selects the title, the tip texts and which presenter call the submit button makes. In
 * register mode, once regesetsuccessed is true, the same button logs in with getPhone, getPassword
 * and pushkey instead of registering again. startTimeOut locks the get-pin button during a
 * countdown; a Timer drives it and posts each tick to the UI through the Handler.
 */
package com.wz.edu.parent.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.presenter.CodePresenter;
import com.wz.edu.parent.ui.activity.account.LicenseActivity;
import com.wz.edu.parent.utils.ActivityUtils;
import com.wz.edu.parent.widget.HeaderView;

import java.util.Timer;
import java.util.TimerTask;

public class CodeActivity extends BaseActivity<CodePresenter> {
    @BindView(R.id.et_phone)
    EditText phoneEt;
    @BindView(R.id.et_pin)
    EditText pinEt;
    @BindView(R.id.et_password)
    EditText passwordEt;
    @BindView(R.id.et_confirm)
    EditText confirmEt;
    @BindView(R.id.tv_get_pin)
    TextView getpinTv;
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.tipsTv1)
    TextView tipsTv1;
    @BindView(R.id.tipsTv2)
    TextView tipsTv2;
    @BindView(R.id.passwordLayout2)
    View passwordLayout2;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    /**
     * -1 when the extra is missing; 1 selects register mode.
     */
    public int type;
    /**
     * Passed to the login call; nothing in this class assigns it.
     */
    public String pushkey;
    /**
     * Seconds left on the countdown. It is decremented on the Timer thread and read by the Handler
     * on the activity's thread.
     */
    private int smsTime;
    private Timer timer;
    /**
     * Not set within this class. While it is true, submitting in register mode logs in instead of
     * registering.
     */
    public boolean regesetsuccessed = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        type = getIntent().getIntExtra("type", -1);
        // The second password row is hidden in both modes.
        passwordLayout2.setVisibility(View.GONE);
        if (type == 1) {
            headerView.setTitleT("注册");
            tipsTv1.setText("请输入密码");
            tipsTv2.setText("请确认密码");
        }
        headerView.setBackBtn(R.drawable.selector_btn_close);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }



    @OnClick({R.id.tv_get_pin, R.id.tv_submit, R.id.tv_agreement})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_pin:
                // Appending "" turns the Editable into a String, so an empty field is sent as "".
                mPresenter.sendSms(phoneEt.getText() + "", type);
                break;
            case R.id.tv_agreement:
                ActivityUtils.next(this,LicenseActivity.class);
                break;
            case R.id.tv_submit:
                if (type == 1) {
                    if(!regesetsuccessed) {
                        mPresenter.registerAccount(phoneEt.getText() + "", passwordEt.getText() + "", passwordEt.getText() + "", pinEt.getText() + "",cb_agreement.isChecked());
                    }else {
                        mPresenter.Login(getPhone(), getPassword(), pushkey);
                    }
                } else {
                    // Every type other than 1, including the missing-extra value -1, takes the
                    // reset path.
                    mPresenter.resetPasword(phoneEt.getText() + "", passwordEt.getText() + "", passwordEt.getText() + "", pinEt.getText() + "");
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.cb_password, R.id.cb_confirm})
    public void isPawwordVisible(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_password:
                if (isChecked) {
                    // Order matters. setInputType picks the visible or masked display and installs
                    // a default key listener, so the DigitsKeyListener must be set afterwards or
                    // the character limit would be lost.
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordEt.setKeyListener(visibleListener);
                } else {
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordEt.setKeyListener(invisibleListener);
                }
                break;
            case R.id.cb_confirm:
                if (isChecked) {
                    confirmEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    confirmEt.setKeyListener(visibleListener);

                } else {
                    confirmEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    confirmEt.setKeyListener(invisibleListener);
                }
                break;
        }

    }

    /**
     * This listener and visibleListener are identical. Both report a masked text input type and
     * accept only the characters of R.string.login_only_can_input, which is re-read from resources
     * on each call.
     */
    DigitsKeyListener invisibleListener = new DigitsKeyListener() {
        @Override
        public int getInputType() {
            return android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }

        @Override
        protected char[] getAcceptedChars() {
            char[] data = getStringData(R.string.login_only_can_input).toCharArray();
            return data;
        }
    };
    DigitsKeyListener visibleListener = new DigitsKeyListener() {
        @Override
        public int getInputType() {
            return android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }

        @Override
        protected char[] getAcceptedChars() {
            char[] data = getStringData(R.string.login_only_can_input).toCharArray();
            return data;
        }
    };

    public String getStringData(int id) {
        return getResources().getString(id);
    }
    /**
     * The Handler is created with the activity, so its messages run on the thread that can update
     * views. Message 1 shows the remaining seconds; message 0 restores the button and stops the
     * Timer.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // smsTime has already been decremented by the task that sent this message.
                getpinTv.setText(smsTime + "(s)");
            } else if (msg.what == 0) {
                getpinTv.setClickable(true);
                getpinTv.setText("获取验证码");
                getpinTv.setBackgroundResource(R.drawable.shape_login_btn_bg);
                // Cancelling stops the Timer after the final tick.
                timer.cancel();
            }
        }
    };
    /**
     * Each call creates a new Timer. Tracing the countdown: "60(s)" is shown first, then the tick
     * at 0 ms shows 59. Each later second shows one less, down to 1 after 58 seconds, and the tick
     * at 59 seconds sends 0, which re-enables the button.
     */
    public void startTimeOut() {
        timer = new Timer();
        smsTime = 60;
        getpinTv.setClickable(false);
        getpinTv.setBackgroundResource(R.drawable.shape_gray_btn);
        getpinTv.setText(smsTime + "(s)");
        TimerTask task = new TimerTask() {
            public void run() {
                Message message = new Message();
                if (smsTime > 1) {
                    message.what = 1;
                    smsTime--;
                } else {
                    message.what = 0;
                }
                // The Timer thread cannot touch views, so every tick goes through the handler.
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 0, 1000);
    }

    public String getPhone() {
        return phoneEt.getText().toString();
    }

    public String getPassword() {
        return passwordEt.getText().toString();
    }
}
