/*
 * Runs the login screen. It pre-fills the saved account and shows a toast when started with the
 * "loginexpired" extra. When the login button is tapped, it passes the typed username, password
 * and a push registration id to LoginPresenter. toMain closes the screen by either starting
 * MainActivity or refreshing the activities CusActivityManager already tracks. A JPush message
 * receiver is registered in onCreate and unregistered in onDestroy, and the static isForeground
 * flag follows onResume and onPause.
 */
package com.wz.edu.parent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.MainActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.presenter.LoginPresenter;
import com.wz.edu.parent.utils.ActivityUtils;
import com.wz.edu.parent.utils.CusActivityManager;
import com.wz.edu.parent.utils.ExampleUtil;
import com.wz.edu.parent.utils.record.ShareData;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {

    /**
     * Set true in onResume and false in onPause. Being static, it is shared by every LoginActivity
     * instance, so it reflects whichever instance last resumed or paused.
     */
    public static boolean isForeground = false;

    @BindView(R.id.et_username)
    EditText usernameEt;
    @BindView(R.id.et_password)
    EditText passwordEt;

    //for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;

    /**
     * The receiver's IntentFilter matches this action, and onReceive checks it again before
     * reading the extras stored under KEY_MESSAGE and KEY_EXTRAS.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Only the account is restored; the password field always starts empty.
        String username = ShareData.getAccount(this);
        if (!TextUtils.isEmpty(username)){
            usernameEt.setText(username);
        }
        // The extra defaults to false, so a launch without it shows no toast.
        boolean isExpired = getIntent().getBooleanExtra("loginexpired",false);
        if (isExpired){
            showToast("登录失效，请重新登录");
        }
        registerMessageReceiver();
    }

    @OnClick({R.id.tv_register, R.id.tv_visist_mode})
    void register(View view){
        switch (view.getId()){
            case R.id.tv_visist_mode:
                // Clearing every managed activity and then this one leaves MainActivity as the
                // only screen. finish() only schedules the close, so starting the next activity
                // after it still works. Registration, by contrast, keeps this screen underneath
                // CodeActivity.
                CusActivityManager.getInstance().finishAllActivity();
                finish();
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                ActivityUtils.next(this, MainActivity.class,bundle);

                break;
            case R.id.tv_register:
                bundle = new Bundle();
                bundle.putInt("type",1);
                ActivityUtils.next(this, CodeActivity.class,bundle);

                break;
            default:

        }
    }

    @OnClick({R.id.btn_login, R.id.tv_forgetpassworld})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Prefers the registration id cached on the application and falls back to
                // JPushInterface.getRegistrationID only when that value is null or empty.
                String id = ((BaseApplication)getApplication()).getRegistrationID();
                if (TextUtils.isEmpty(id)){
                    id = JPushInterface.getRegistrationID(this);
                }

                // Both fields are sent exactly as typed, with no trimming or empty check here.
                mPresenter.login(usernameEt.getText().toString(), passwordEt.getText().toString(),id);

                break;
            case R.id.tv_forgetpassworld:

               // Forgot-password opens the same CodeActivity as registration but without the
               // type=1 bundle, which is the only difference between the two launches here.
               ActivityUtils.next(this, CodeActivity.class);
                break;
        }
    }

    /**
     * When CusActivityManager tracks no activities, a fresh MainActivity is started. Otherwise the
     * existing activities are refreshed in place rather than stacking another MainActivity. In
     * both cases this screen then finishes.
     */
    public void toMain() {
        if (CusActivityManager.getInstance().isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            CusActivityManager.getInstance().refreshAllActivity();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first finishes every tracked activity and then closes this one. Returning true
        // stops any further handling of the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CusActivityManager.getInstance().finishAllActivity();
            super.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    //for jpush
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects ordered broadcasts; normal sendBroadcast delivery ignores it.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * A non-static inner class, so onReceive can call setCostomMsg on the enclosing activity.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds one line per value. For example, message "hi" with no extras yields "message
            // : hi\n", and a null message yields "message : null\n". The extras line is added only
            // when ExampleUtil.isEmpty says extras is not empty.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }

    private void setCostomMsg(String msg) {
    }

    @Override
    protected void onDestroy() {
        // Must stay paired with registerMessageReceiver in onCreate, because unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }



    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }


}
