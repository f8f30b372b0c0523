/*
 * Screen for changing the account's phone number. The ensure button checks three things in turn:
 * the phone field is not empty, it is a valid mainland number, and the code field is not empty.
 * Only then does it ask the presenter to reset the phone; the get-pin button asks the presenter to
 * send an SMS. startTimeOut runs a one-second Timer on a background thread and hands each tick to
 * the main-thread handler, which updates the countdown label and finally re-enables the button.
 * startAct passes the new number to the login screen and clears the stored session.
 */
package com.wz.edu.parent.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.presenter.UpdataPhonePresenter;
import com.wz.edu.parent.ui.LoginActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.CusActivityManager;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;

import java.util.Timer;
import java.util.TimerTask;

public class UpdataPhoneActivity extends BaseActivity<UpdataPhonePresenter> {

    @BindView(R.id.et_phone)       EditText phoneEt;
    @BindView(R.id.et_pin)         EditText pinEt;
    @BindView(R.id.tv_get_pin)     TextView getpinTv;
    @BindView(R.id.tv_ensure)     TextView tv_ensure;
    @BindView(R.id.header)         HeaderView headerView;
    /**
     * Each startTimeOut call creates a new one; the handler cancels it when the countdown ends,
     * and onDestroy cancels it too.
     */
    private Timer timer;
    /**
     * Seconds left on the countdown; the timer thread writes it and the handler reads it when
     * redrawing the label.
     */
    private int smsTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
    }

    @Override
    protected void onDestroy() {
        // The timer stays null until the first startTimeOut, so this guard avoids a crash when the
        // user leaves before asking for a code.
        if (timer != null) {
            timer.cancel();
        }
        // Dropping queued messages stops a tick that was already posted from touching getpinTv
        // after the views are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.tv_get_pin, R.id.tv_ensure})
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ensure:
                // The checks run in order and stop at the first failure, so only one toast is
                // shown.
                if (TextUtils.isEmpty(getPhone())) {
                    showToast("手机号不能为空");
                    return;
                }
                if (!AppUtils.isChinaPhoneLegal(getPhone())) {
                    showToast("手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(getpinEt())) {
                    showToast("验证码不能为空");
                    return;
                }
                mPresenter.resetPhone(getPhone(), getpinEt());
                break;
            case R.id.tv_get_pin:
                // Only the ensure branch checks input here; this branch passes the raw phone text
                // straight to the presenter.
                mPresenter.sendSms(getPhone());
                break;
        }

    }

    public void startTimeOut(){
        timer = new Timer();
        smsTime = 60;
        // The button is disabled and greyed out at once, before the first tick runs.
        getpinTv.setClickable(false);
        getpinTv.setBackgroundResource(R.drawable.shape_gray_btn);
        getpinTv.setText(smsTime + "(s)");
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // Trace: the first run, at delay 0, turns 60 into 59 and shows "59(s)". About 58 s
                // later a run turns 2 into 1, and the run after that sends what 0 instead. So the
                // button comes back roughly 59 s after the click.
                if(smsTime > 1){
                    message.what = 1;
                    smsTime--;
                }else{
                    message.what = 0;
                }
                // TimerTask runs off the main thread, so the label update is posted through the
                // handler instead of being done here.
                handler.sendMessage(message); // 告诉主线程执行任务
            }
        };
        timer.schedule(tt, 0, 1000);
    }

    public String getPhone() {
        return phoneEt.getText().toString();
    }

    public String getpinEt() {
        return pinEt.getText().toString();
    }


    // 创建消息处理器对象
    final Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                getpinTv.setText(smsTime + "(s)");
            }else if(msg.what == 0) {
                getpinTv.setClickable(true);
                getpinTv.setText("获取验证码");
                getpinTv.setBackgroundResource(R.drawable.shape_login_btn_bg);
                // Cancelling here ends the countdown; without it the task would keep sending what
                // 0 every second.
                timer.cancel();
            }
        }
    };

    public void startAct() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("account", phoneEt.getText().toString());
        // The new number is saved as the remembered account and is also passed to LoginActivity as
        // the "account" extra.
        ShareData.saveAccount(this, phoneEt.getText().toString());
        startActivity(intent);
        // Stored user and login data are cleared only after the login screen has been started;
        // then CusActivityManager is asked to finish all activities.
        ShareData.removeUser(this);
        ShareData.removLogin(this);
        CusActivityManager.getInstance().finishAllActivity();
    }
}
