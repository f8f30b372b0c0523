/*
 * Drives IndexFragment's home screen: two banner lists, an unread-reply count, the child list and
 * an app update check. Each fetch builds a Callback and sends it through BannerModel or
 * SettingModle, and onDestroy cancels both models' requests. checkVersion sends the trimmed
 * installed version name, and a non-null Version reply opens a confirm dialog. Confirming starts a
 * FileDownloader task that saves to apkPath. Progress feeds a lazily created DownloadAlertDialog,
 * and on completion the dialog closes, the background alpha is restored and the install intent for
 * the same path is launched.
 */
package com.wz.edu.parent.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.wz.edu.parent.adapter2.UnreadeMessage;
import com.wz.edu.parent.bean.Banner;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean.Version;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.BannerModel;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.fragment.index.IndexFragment;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.widget.DownloadAlertDialog;

import java.io.File;
import java.util.List;

public class IndexPresenter extends PresenterImpl<IndexFragment> {

    BannerModel model = new BannerModel();
    SettingModle settingModle = new SettingModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
        settingModle.cancelAllRequest();
    }

    public void getHomeBanner() {
        Callback<Banner> callback = new Callback<Banner>() {
            @Override
            public void onSuccess(Banner banner) {
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<Banner> result) {
                mView.dismissLoading();
                mView.bindHomeBanner(result);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };
        // The "home" key selects which banner set the model requests; getNutritiousMealBanner
        // makes the same call with a different key.
        model.getRecordBannerList("home",callback);
    }

    public void getNutritiousMealBanner() {
        Callback<Banner> callback = new Callback<Banner>() {
            @Override
            public void onSuccess(Banner banner) {
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<Banner> result) {
                mView.dismissLoading();
                mView.bindNutritiousMealBanner(result);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };
        model.getRecordBannerList("nutmeal",callback);
    }

    public void getUnreadeCount(){
        Callback<UnreadeMessage> callback = new Callback<UnreadeMessage>(){

            @Override
            public void onSuccess(UnreadeMessage data) {
                // A null single result is ignored, so the current notice count stays as it is.
                if (data!=null){
                    mView.setNotice(data.count);
                }

            }

            @Override
            public void onSuccess(List<UnreadeMessage> result) {
            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        model.unreadReplyCount(callback);
    }


    public void getChildlist(){
        Callback<StudentListBean> callback = new Callback<StudentListBean>() {
            @Override
            public void onSuccess(StudentListBean result) {
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<StudentListBean> result) {
                // The list result is handed to the fragment unchanged; only the single-object
                // success path dismisses loading here.
                mView.setData(result);
            }

            @Override
            public void onHttpError(String msg) {
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
            }
        };
        settingModle.getList(callback);
    }

    public void checkVersion(){

        String version = AppUtils.getVersionName(mView.getActivity());
        // Everything from the first '-' onward is dropped before sending, for example "1.3.0-beta"
        // becomes "1.3.0". A name without '-' is sent unchanged.
        int pos = version.indexOf("-");
        if(pos!=-1){
            version = version.substring(0,pos);
        }

        Callback<Version> callback = new Callback<Version>(){

            @Override
            public void onSuccess(Version data) {
                if(data != null){
                    showDia(data);
                }
            }

            @Override
            public void onSuccess(List<Version> result) {

            }


            @Override
            public void onHttpError(String msg) {

            }
        };

        settingModle.checkVersion(version,callback);
    }


    public void showDia(final Version version){
        // FileDownloader is set up with the view's context before download later calls getImpl().
        FileDownloader.setup(mView.getContext());

        final AlertDialog ad = new AlertDialog.Builder(mView.getActivity()).create();
        ad.setTitle("版本更新");
        ad.setMessage("有新版本了，是否更新？");
        ad.setButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                download(version);
            }
        });

        ad.setButton2("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog, and nothing is downloaded.
                ad.dismiss();
            }
        });
        ad.show();
    }

    /**
     * Null until the first progress event creates it, then reused for later downloads by this
     * presenter; completed and error check for null before closing it.
     */
    private DownloadAlertDialog dialog ;

    private void download(final Version version){
        Logger.e("下载保存地址："+apkPath(version));
        FileDownloader.getImpl().create(version.url)
                .setPath(apkPath(version))
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Dims the activity background while the task waits to start; completed
                        // and error restore the alpha to 1.
                        mView.backgroundAlpha(mView.getActivity(),0.5f);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Runs on every progress event; showDownloadDialog creates and shows the
                        // dialog only when needed, then updates its numbers.
                        showDownloadDialog(totalBytes,soFarBytes);
                        Logger.e("进度："+soFarBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if(dialog !=null) dialog.dissmissDialog();
                        mView.backgroundAlpha(mView.getActivity(),1f);
                        // Install runs after the progress dialog is closed and uses the same path
                        // the task saved to.
                        installApp(version);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Logger.e(e.toString());
                        if(dialog !=null) dialog.dissmissDialog();
                        mView.backgroundAlpha(mView.getActivity(),1f);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    private void showDownloadDialog(long total,long curr){
        if(dialog == null){
            dialog = new DownloadAlertDialog(mView.getActivity());
        }

        if(!dialog.isShowing()){
            dialog.showDialog();
        }

        // The byte counts arrive from the listener as int, are widened to long by this signature
        // and are narrowed back here.
        dialog.setLoading((int)total,(int)curr);
    }

    private void installApp(Version version){
        Logger.e("进入安装");
        String file = apkPath(version);
        if(file != null){
            mView.getActivity().startActivity(AppUtils.getApkFileIntent(file));
        }
    }

    private String apkPath(Version version){
        // getName keeps only the last path segment of the version value. For example, version 210
        // gives 210.apk inside Constant.SD_DOWNLOAD_CACHE.
        String name = new File(String.valueOf(version.version)).getName();
        return Constant.SD_DOWNLOAD_CACHE + File.separator+name+".apk";
    }

}
