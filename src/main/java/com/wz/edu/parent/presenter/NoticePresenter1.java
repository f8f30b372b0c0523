/*
 * Supplies the school fragment with quick-notice items and runs an in-app update. checkVersion
 * sends the local version name, cut at its first hyphen, to the server, and any non-null reply
 * opens a confirm dialog. Confirming downloads the APK into the download cache while a progress
 * dialog shows and the background is dimmed. Once the download completes, the file's path is
 * checked again, and the file goes to the installer only if its package name and signatures match
 * the running app. Failed notice and version requests are ignored.
 */
package com.wz.edu.parent.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.wz.edu.parent.bean.QuickNotice;
import com.wz.edu.parent.bean.Version;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.fragment.school.SchoolFragment;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.widget.DownloadAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class NoticePresenter1 extends PresenterImpl<SchoolFragment> {
    SettingModle model = new SettingModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * Only the list reply reaches the fragment; errors and single-object replies are dropped.
     */
    public void getQuickNotice(int page, int pageSize, boolean ifClear) {
        Callback<QuickNotice> callback = new Callback<QuickNotice>() {
            @Override
            public void onHttpError(String msg) {

            }

            @Override
            public void onServerError(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(QuickNotice quickNotice) {

            }

            @Override
            public void onSuccess(List<QuickNotice> result) {
                mView.bindAdapter(result);
            }
        };
        model.getQuickNotice(page, pageSize, callback);
    }

    private int flag = 1;

    /**
     * 检查版本号
     */
    public void checkVersion() {
        final String version = AppUtils.getVersionName(mView.getActivity());
        // Everything from the first hyphen on is dropped: "2.3.1-beta" sends "2.3.1", while
        // "2.3.1" is sent unchanged.
        int index = version.indexOf("-");
        String localver = null;
        if (index != -1) {
            localver = version.substring(0, index);
        } else {
            localver = version;
        }
        Callback<Version> callback = new Callback<Version>() {
            @Override
            public void onHttpError(String msg) {

            }

            @Override
            public void onSuccess(Version version) {
                // No version comparison is made on the client; a non-null reply alone opens the
                // update dialog.
                if (version != null) {
                    showDia(version);
                }
            }

            @Override
            public void onSuccess(List<Version> result) {

            }
        };
        model.checkVersion(localver, callback);
    }

    public void showDia(final Version version) {
        final AlertDialog ad = new AlertDialog.Builder(mView.getActivity()).create();
        ad.setTitle("版本更新");
        ad.setMessage("有新版本了，是否更新？");
        // The positive button starts the download, and the negative one only closes the dialog.
        ad.setButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                download(version);
            }
        });
        ad.setButton2("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ad.dismiss();
            }
        });
        ad.show();
    }

    private void download(final Version version) {
        // A null path means the version string resolves outside the cache directory, so nothing is
        // downloaded.
        final String apkPath = getApkPath(version);
        if (apkPath == null) {
            return;
        }
        Logger.e("下载保存地址：" + apkPath);
        // 下载APK
        FileDownloader.getImpl().create(version.url)
                .setPath(apkPath)
                .setListener(new FileDownloadListener() {
                    // Pending dims the host background to half alpha, and the completed and error
                    // callbacks restore it to 1.
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        mView.backgroundAlpha(mView.getActivity(), 0.5F);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Each progress event creates or updates the shared dialog. Paused and
                        // warn leave the dialog and the dimming as they are.
                        showDownloadDialog(totalBytes, soFarBytes);
                        Logger.e("进度：" + soFarBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (dialog != null) {
                            dialog.dissmissDialog();
                        }
                        mView.backgroundAlpha(mView.getActivity(), 1F);
                        // Installation checks the path again and verifies the signature before
                        // launching the installer intent.
                        installApp(version);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (dialog != null) {
                            dialog.dissmissDialog();
                        }
                        mView.backgroundAlpha(mView.getActivity(), 1F);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

    /**
     * 安装APK
     *
     * @param version
     */
    private void installApp(Version version) {
        Logger.e("进入安装");
        // The path is recomputed from the same version, so it names the file the download wrote.
        String apkPath = getApkPath(version);
        if (apkPath != null && isSignedLikeThisApp(apkPath)) {
            mView.getActivity().startActivity(AppUtils.getApkFileIntent(apkPath));
        }
    }

    private String getApkPath(Version version) {
        // Example: version "2.4.0" gives the cache directory plus "/2.4.0.apk". A version such as
        // "../x" resolves outside the cache and returns null. The separator added to dir keeps a
        // sibling directory whose name starts with the cache name from passing. An IOException
        // also returns null.
        String apkPath = Constant.SD_DOWNLOAD_CACHE + File.separator + version.version + ".apk";
        try {
            String dir = new File(Constant.SD_DOWNLOAD_CACHE).getCanonicalPath();
            if (new File(apkPath).getCanonicalPath().startsWith(dir + File.separator)) {
                return apkPath;
            }
        } catch (IOException e) {
            Logger.e(e.getMessage());
        }
        return null;
    }

    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = mView.getActivity().getPackageManager();
        String packageName = mView.getActivity().getPackageName();
        // The archive info is null when the file cannot be parsed, and its package name must equal
        // this app's.
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || !packageName.equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element, in order. If the
            // installed package is not found, the method returns false.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Created on the first progress event and reused by later downloads; the completed and error
     * callbacks dismiss it.
     */
    private DownloadAlertDialog dialog;

    private void showDownloadDialog(long total, final long curr) {
        if (dialog == null) {
            dialog = new DownloadAlertDialog(mView.getActivity());
        }
        if (!dialog.isShowing()) {
            dialog.showDialog();
        }
        // The byte counts come from int progress arguments, so narrowing them back to int loses
        // nothing.
        dialog.setLoading((int) total, (int) curr);
    }
}
