/*
 * Handles phone registration and password reset: sending an SMS code, checking the form, and
 * sending an MD5 hash of the password. Registration runs sendSms, then registerAccount, whose
 * success calls Login, whose success saves the session through saveUserInformation, requests an
 * upload token and opens PerfectInfoActivity. The check methods toast the first failing rule and
 * return false, and the callers then send nothing. onDestroy cancels pending requests on the
 * shared LoginModel.
 */
package com.wz.edu.parent.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.greendao.DBManager;
import com.wz.edu.parent.greendao.PlayHisDBmanager;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.LoginModel;
import com.wz.edu.parent.ui.CodeActivity;
import com.wz.edu.parent.ui.PerfectInfoActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户注册
 */

public class CodePresenter extends PresenterImpl<CodeActivity> {
    /**
     * One model serves every request here, so onDestroy can cancel them together.
     */
    LoginModel model=new LoginModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * 发送验证码
     * @param cellphone
     */
    public void sendSms(String  cellphone , final int type){
        // Nothing is sent unless verify accepts the number; it toasts the reason otherwise.
        if(verify(cellphone )){
            mView.showLoading();
            Callback callback= new Callback() {
                @Override
                public void onSuccess(Object response) {
                    mView.dismissLoading();
                    mView.showToast("验证码已发送");
                    // The view's timeout starts only after the server confirms the send.
                    mView.startTimeOut();
                }

                @Override
                public void onSuccess(List result) {

                }

                @Override
                public void onHttpError(String msg) {
                    mView.dismissLoading();
                    mView.showToast("网络错误");
                }

                @Override
                public void onServerError(int code, String msg) {
                    super.onServerError(code, msg);
                    mView.dismissLoading();
                    // Code 40006 gets the already-registered message only for type 1; any other
                    // code or type shows the server's message.
                    if(type== 1 && code== 40006){//注册
                        mView.showToast("该用户已注册");
                    }else{
                            mView.showToast(msg);
                    }
                }
            };
            // Type 1 requests a registration code; any other type uses getPin.
            if(type==1)
                model.getCodeFromRegister(cellphone,callback);
            else
                model.getPin(cellphone,callback);
        }
    }

    /**
     * 重置密码
     * @param cellphone
     * @param password
     * @param confirm
     * @param smscode
     */
    public void resetPasword(final String cellphone, final String password, String confirm, final String smscode){
        // isAgree is fixed at true, so the agreement check never blocks a reset.
        if(verifyForm(cellphone,password,smscode,confirm,true)){
            mView.showLoading();
            Callback callback= new Callback() {
                @Override
                public void onSuccess(Object response) {
                    mView.dismissLoading();
                    mView.showToast("重置密码成功");
                    mView.finish();

                }

                @Override
                public void onSuccess(List result) {

                }

                @Override
                public void onHttpError(String msg) {
                    mView.dismissLoading();
                    mView.showToast("网络错误");
                }

                @Override
                public void onServerError(int code, String msg) {
                    super.onServerError(code, msg);
                    mView.dismissLoading();
                    mView.showToast(msg);
                }
            };
            // Only the MD5 of the password is sent; confirm is checked locally and never sent.
            model.resetPassword(cellphone, StrUtil.md5(password),smscode,callback);
        }
    }

    /**
     * 校验输入表单的信息
     * @param phone
     * @param pwd
     * @param code
     * @return
     */
    private boolean verifyForm(String phone, String pwd, String code, String passAgin,
                               Boolean isAgree) {
        // Rules run in order and only the first failure is toasted; e.g. a valid phone with an
        // empty code and empty password shows only the empty-code message.
        boolean result = false;
        if (StrUtil.isEmpty(phone)) {
            mView.showToast("手机号不能为空");
        } else if(!StrUtil.isMobileNo(phone)){
            mView.showToast("请输入11位手机号");
        } else if (StrUtil.isEmpty(code)) {
            mView.showToast("验证码不能为空");
        } else if (StrUtil.isEmpty(pwd)) {
            // The view's type 1 gets the plain password wording; any other type gets the
            // new-password wording.
            if(mView.type== 1)
                mView.showToast("密码不能为空");
            else
                mView.showToast("新密码不能为空");
        }else if (!StrUtil.validLengthPwd(pwd)) {
            mView.showToast("密码长度不对,6-16位");
        }else if(!isRegisterPass(pwd)){
            if(mView.type== 1)
                mView.showToast("密码格式不正确");
            else
                mView.showToast("新密码格式不正确");
        }else if(StrUtil.isEmpty(passAgin)) {
            mView.showToast("确认密码不能为空");
        }else if (!StrUtil.validLengthPwd(passAgin)) {
            mView.showToast("密码长度不对,6-16位");
        }else if(!isRegisterPass(passAgin)){
            mView.showToast("确认密码格式不正确");
        }else if(!(passAgin.equals(pwd))){
                mView.showToast("新密码与确定密码不一致");
        }
        else{
            result = true;
        }
        // This check sits outside the chain, so a failing form with isAgree false shows two
        // toasts, and result ends false either way.
        if(!isAgree){
            mView.showToast("必须同意用户协议才能注册用户");
            result = false;
        }
        return result;
    }
    /**
     * 电话验证
     * @param cellphone
     * @return
     */
    private boolean verify(String  cellphone ) {
        // Sending a code checks the number with AppUtils.isChinaPhoneLegal, a different check from
        // the StrUtil.isMobileNo test in verifyForm.
        boolean result = false;
        if (StrUtil.isEmpty(cellphone)) {
            mView.showToast("手机号不能为空");
        } else if (!AppUtils.isChinaPhoneLegal(cellphone)) {
            mView.showToast("手机号格式不正确");
        }else{
            result = true;
        }
        return result;
    }
    /**
     * 密码格式验证
     * @param strPass
     * @return
     */
    public static boolean isRegisterPass(String strPass) {
        // Accepts one or more characters that are neither whitespace nor in the CJK ideograph
        // range; e.g. "abc123!" matches, "abc 123" fails, and an empty string fails because of the
        // +.
        String strPattern = "^[^\\s\\u4e00-\\u9fa5]+$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strPass);
        return m.matches();
    }



    /**
     * 注册账号
     * @param cellphone
     * @param password
     * @param confirm
     * @param smscode
     */
    public void registerAccount(final String cellphone, final String password,
                                String confirm, final String smscode, Boolean isAgree){
        if(verifyForm(cellphone,password,smscode,confirm,isAgree)){
            mView.showLoading();
            Callback callback= new Callback() {
                @Override
                public void onSuccess(Object response) {
                    mView.dismissLoading();
                    mView.showToast("用户注册成功");
                    // Marks the view as registered before the automatic login starts.
                    mView.regesetsuccessed = true;
                    //登录
                    String JpushRegisterID = BaseApplication.getInstance().getRegistrationID();
                    if(TextUtils.isEmpty(JpushRegisterID)){
                        JpushRegisterID = JPushInterface.getRegistrationID((Context) mView);
                    }
                    // Login gets the plain password because Login hashes it itself; hashing here
                    // would send a double hash.
                    Login(cellphone,password,JpushRegisterID);

                }

                @Override
                public void onSuccess(List result) {

                }

                @Override
                public void onHttpError(String msg) {
                    mView.dismissLoading();
                    mView.showToast("网络错误");
                }

                @Override
                public void onServerError(int code, String msg) {
                    super.onServerError(code, msg);
                    mView.dismissLoading();
                    mView.showToast(msg);
                }
            };
            model.registerAccount(cellphone, StrUtil.md5(password),smscode,callback);
        }
    }

    /***
     * 登录
     * @param account
     * @param password
     * @param jpushKey--极光token
     */
    public void Login(final String account,final String password, final String jpushKey){
        Callback<User> callback = new Callback<User>() {
            @Override
            public void onSuccess(User user) {
                mView.dismissLoading();
                // The saved account is the phone read from the view, not the account argument.
                saveUserInformation(user, mView.getPhone());
                UploadUtil.getInstance((Context) mView).getToken(-1);
                Intent intent = new Intent((Context) mView, PerfectInfoActivity.class);
                mView.startActivity(intent);
                mView.finish();

            }

            @Override
            public void onSuccess(List<User> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.showToast("网络错误");
            }
            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                super.onServerError(code, msg);
                // Server code 2001 shows no toast; any other code shows the server's message.
                if(code!= 2001)
                ToastUtil.showToast(msg);
            }
        };
        model.login(account, StrUtil.md5(password), jpushKey,callback);
    }

    /**
     * 登录成功后，保存用户信息到本地
     * @param user
     */
    private void saveUserInformation(final User user, String account){
        // Both local databases are cleared before the new user is stored, so records from a
        // previous account do not remain.
        DBManager.clearUser();
        PlayHisDBmanager.clearUser();
        ShareData.saveUser(mView,user);
        ShareData.saveAccount(mView,account);
        ShareData.saveToken(mView,user);
        ShareData.saveSigncode(mView,user);
        ShareData.saveLogin(mView,account);

    }
}
