/*
 * Saves a new child's profile in two steps: pushFilesToQiNiu uploads the chosen files with the
 * stored upload token, joins the returned URLs with commas, and passes that string as the head
 * image to updateUserInfo, which sends it with the ChlidBean through SettingModle. Upload progress
 * is shown through the view's progress display from 0 until the upload finishes or fails. An
 * upload failure shows a retry toast; save failures are only logged. onDestroy cancels pending
 * model requests.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.ChlidBean;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.activity.account.CreatChildActivity;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.util.List;

/***
 * 创建孩子的信息
 */

public class CreatChildPresenter extends PresenterImpl<CreatChildActivity> {
    private  SettingModle model = new SettingModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }
    /**
     * 上传文件
     * @param userBean
     * @param files
     */
    public void pushFilesToQiNiu(final ChlidBean userBean,final List<File> files) {
        // Reads the upload token saved earlier in ShareData; no token is fetched here.
        TokenBean token = ShareData.getUploadToken();
        // Shows progress at 0 before the first upload callback arrives.
        mView.showProgress(0);
        UploadUtil.getInstance(mView).uploadFile(files, token,
                new UploadUtil.onLoadFinishCallBack() {
                    @Override
                    public void onfinish(List<String> url) {
                        StringBuffer startjson = new StringBuffer();
                        // Adds a comma after every URL except the last, e.g. ["a","b","c"] gives
                        // "a,b,c"; an empty list gives "".
                        for(int i = 0; i < url.size(); i++){//拼成一个url发送给后台
                            if( i == url.size()-1){
                                startjson.append(url.get(i));
                                break;
                            }
                            startjson.append(url.get(i)+",");
                        }


                        // Progress is dismissed before the save starts, and the save then shows
                        // its own loading dialog.
                        mView.dismissProgress();
                        // The joined string is the headImg for the save; the user stays on the
                        // screen until it succeeds.
                        updateUserInfo(userBean,startjson.toString());
                    }

                    @Override
                    public void onProgress(int pro) {
                        mView.showProgress(pro);
                    }

                    @Override
                    public void onerror() {
                        mView.dismissProgress();
                        ToastUtil.showToast("上传失败，请重试");
                    }
                },0);
    }

    /**
     * 保存孩子信息
     */
    public void updateUserInfo(ChlidBean userBean,String headImg) {
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object response) {
                mView.dismissLoading();
                mView.showToast("保存成功");
                // Leaves the screen only after the server confirms the save.
                mView.back();
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {
                // HTTP and server failures only end loading and log; the user stays on the screen
                // with no message.
                mView.dismissLoading();
                Logger.e(msg);
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.dismissLoading();
                Logger.e(code + msg);
            }
        };
        model.CreatChildInformation(headImg,userBean,callback);
    }

}
