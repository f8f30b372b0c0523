/*
 * Completes the user's profile in a chain of steps: an optional file upload, the profile update,
 * then a re-read of the profile that refreshes the saved user and opens MainActivity.
 * pushFilesToQiNiu uploads with the shared token, reports progress, and joins the returned URLs
 * for updateUserInfo. updateUserInfo checks the phone and email before sending, and it calls
 * userInformationtoServer only when the update succeeds. getArea fills the view's three cascading
 * region lists; the first entry at each level triggers the request for the next level.
 */
package com.wz.edu.parent.presenter;

import android.content.Context;
import android.content.Intent;

import com.wz.edu.parent.MainActivity;
import com.wz.edu.parent.bean.AreaBean;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.bean.UserInformation;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.PerfectInfoActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.util.List;

public class PerfectInfoPersenter extends PresenterImpl<PerfectInfoActivity> {
    private SettingModle model=new SettingModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }
    public void pushFilesToQiNiu(final UserInformation userBean, final List<File> files){
        TokenBean uploadToken= ShareData.getCommonToken();
        // Progress is set to 0 before the upload starts so the indicator appears at once.
        // onProgress then moves it with each percentage reported.
        mView.showProgress(0);
        UploadUtil.getInstance(mView).uploadFile(files, uploadToken, new UploadUtil.onLoadFinishCallBack() {

            @Override
            public void onfinish(List<String> urlList) {
                // Joins the URLs with commas and no trailing separator, so ["a","b","c"] gives
                // "a,b,c". An empty list gives "" because the loop never runs.
                StringBuffer url=new StringBuffer();
                for(int i=0;i<urlList.size();i++){
                    if(i==urlList.size()-1){
                        url.append(urlList.get(i));
                        break;
                    }
                    url.append(urlList.get(i)+",");
                }
                // Hides the progress indicator before updateUserInfo shows its own loading
                // indicator.
                mView.dismissProgress();
                updateUserInfo(userBean, url.toString());

            }

            @Override
            public void onProgress(int percent) {
               mView.showProgress(percent);
            }

            @Override
            public void onerror() {
                mView.dismissProgress();
                // The toast asks the user to retry. On upload failure the profile is not updated.
                ToastUtil.showToast("上传失败，请重试");

            }
        }, 10086);
    }

    public void updateUserInfo(UserInformation userBean,String files){
       // Invalid input logs an error and returns before any request is made; verify has already
       // shown the reason as a toast.
       if(!verify(userBean)){
           Logger.e("error userinfo upload");
           return;
       }

           mView.showLoading();
           Callback callback = new Callback() {
               @Override
               public void onSuccess(Object o) {
                   mView.dismissLoading();
                   // After a successful update the profile is fetched again, so the saved user is
                   // built from the server's copy rather than from userBean.
                   userInformationtoServer();
               }

               @Override
               public void onSuccess(List result) {

               }

               @Override
               public void onHttpError(String msg) {
                   mView.dismissLoading();
                   Logger.e(msg);
               }

               @Override
               public void onServerError(int code, String msg) {
                   super.onServerError(code, msg);
                   mView.dismissLoading();
                   Logger.e(code+msg);
               }
           };
           model.updataUserInformation(files,userBean,callback);

   }
    /**
     * Returns true only when phoneNum is non-empty and passes isChinaPhoneLegal, and eamil is
     * either empty or a valid email. The email format is checked before the phone format, so when
     * both are bad only the email toast appears. Each call shows at most one toast.
     */
    private boolean verify(UserInformation userBean){
        boolean result=false;
        if(StrUtil.isEmpty(userBean.phoneNum)){
            mView.showToast("电话不能为空");
        }
        else if(!StrUtil.isEmpty(userBean.eamil)){
            if (!StrUtil.isEmail(userBean.eamil))
                mView.showToast("邮箱格式不正确");
            else if (!AppUtils.isChinaPhoneLegal(userBean.phoneNum))
                mView.showToast("电话格式不正确");
            else
            result=true;
        }
        else if(!AppUtils.isChinaPhoneLegal(userBean.phoneNum)){
            mView.showToast("电话格式不正确");
        }
        else {
            result=true;
        }
        return result;
    }
    public void userInformationtoServer(){
        Callback<UserInformation> callback = new Callback<UserInformation>() {
            @Override
            public void onSuccess(UserInformation userInformation) {
                // Copies name, photo, sex, email and birthday from the response into the saved
                // user and writes it back, so readers of ShareData see the new profile.
                User user=ShareData.getUser((Context) mView);
                user.user.realname=userInformation.realname;
                user.user.userPhoto=userInformation.photo;
                user.user.sex=userInformation.sex;
                user.user.email=userInformation.eamil;
                user.user.birthday=userInformation.birthday;
                ShareData.saveUser((Context) mView,user);
                Intent intent=new Intent((Context) mView,MainActivity.class);
                // Starts MainActivity with the "tip" extra set to true, then finishes this
                // activity so it leaves the back stack.
                intent.putExtra("tip",true);
                mView.startActivity(intent);
                mView.finish();

            }

            @Override
            public void onSuccess(List<UserInformation> result) {

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                mView.showToast(msg);
            }
        };
        model.getUserInformation(callback);
    }

    /**
     * type picks the list to fill: 0 for options1Items, 1 for options2Items, 2 for options3Items.
     * Cascading calls pass the first result's id as level.
     */
    public void getArea(String level, final int type){
        Callback<AreaBean> callback = new Callback<AreaBean>() {
            @Override
            public void onSuccess(AreaBean areaBean) {

            }

            @Override
            public void onSuccess(List<AreaBean> result) {
                if(type==0){
                    // Level 0 asks for level 1 under the first entry's id before replacing
                    // options1Items. An empty result only clears the list.
                    if(result.size()>0){
                        getArea(result.get(0).id,1);
                    }
                    mView.options1Items.clear();
                    mView.options1Items.addAll(result);
                }
                else if(type==1){

                    // A level-1 result with entries cascades to level 2. With no entries,
                    // options3Items is cleared because no third level will load, so it cannot keep
                    // entries from a previous parent.
                    if(result.size()>0){
                        getArea(result.get(0).id,2);
                    }else{
                        mView.options3Items.clear();
                    }
                    mView.options2Items.clear();
                    mView.options2Items.addAll(result);
                    mView.setPopData2();
                }else if(type==2){
                    mView.options3Items.clear();
                    mView.options3Items.addAll(result);
                    mView.setPopData3();
                    // isLoaded is set only here, once level 2 has arrived, so it marks that a full
                    // three-level chain has loaded.
                    mView.isLoaded=true;
                }
            }

            @Override
            public void onHttpError(String msg) {

            }
        };
       model.getArea(level,callback);

    }
}
