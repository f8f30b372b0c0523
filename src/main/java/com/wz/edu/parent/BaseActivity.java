/*
 * Common base for the app's activities, carrying the presenter type through
 * AppCompatActivityViewImpl. setContentView(int) binds ButterKnife views and records the activity
 * in CusActivityManager, and onDestroy removes it again; any class whose name contains
 * "LoginActivity" is left out of both steps. A single loading dialog and a lazily built progress
 * dialog are used by subclass code and by the share callbacks. Taps outside a focused EditText
 * hide the keyboard. showSharePop dims the screen, lets the user pick a platform and hands a
 * ShareEntity to shareToPlatform, which chooses the Umeng media type from the path's extension.
 */
package com.wz.edu.parent;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.wz.edu.parent.bean.ShareEntity;
import com.wz.edu.parent.mvp.impl.AppCompatActivityViewImpl;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.school.photo.PhotoViewActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.CusActivityManager;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.widget.DialogMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity<P extends PresenterImpl> extends AppCompatActivityViewImpl<P> {
    /**
     * The open share popup, kept in a field so each button listener can dismiss it.
     */
    private PopupWindow window;
    protected final int pageSize = 10;
    /**
     * Loading dialog, replaced by each showLoadingDialog call and closed by dismissLoadingDialog.
     */
    protected DialogMessage dialogMessage;
    /**
     * Progress dialog; null means none is open, so showProgress will create one.
     */
    protected DialogMessage progressDialog;
    /**
     * Canonical name of the runtime subclass, used for the LoginActivity exclusion in
     * setContentView and onDestroy.
     */
    protected String TAG = this.getClass().getCanonicalName();

    @Override
    public void setContentView(int layoutResID) {
        // super runs first so the layout's views exist before ButterKnife binds them.
        super.setContentView(layoutResID);
        // Login screens are kept out of the activity stack, and onDestroy applies the same test,
        // so each push has a matching pop.
        if (!TAG.contains("LoginActivity")) {
            CusActivityManager.getInstance().pushOneActivity(this);
        }
        ButterKnife.bind(this);
    }

    //不受系统的字体控制，恒定的大小
    @Override
    public Resources getResources() {
        // Each call resets the shared Resources to a default Configuration, whose font scale is 1,
        // so the system font size setting never takes effect.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    public void showLoadingDialog(String mContext) {
        // The message is set after the dialog is shown. Unlike the no-argument overload, this does
        // not first dismiss a dialog that is already open.
        dialogMessage = new DialogMessage(this);
        dialogMessage.showDialog();
        dialogMessage.setMessage(mContext);
    }

    public boolean isLoadingDialogShowing() {
        // False when no dialog has been created yet.
        return dialogMessage != null ? dialogMessage.isShowing() : false;
    }

    protected void showLoadingDialog() {
        // Closes the current dialog before the reference is replaced, so it is not left open and
        // unreachable.
        dismissLoadingDialog();
        dialogMessage = new DialogMessage(this);
        dialogMessage.showDialog();
    }


    protected void dismissLoadingDialog() {
        // The null check covers calls made before any dialog was shown, such as from onDestroy or
        // the share callbacks.
        if (dialogMessage != null) dialogMessage.dissmissDialog();
    }


    @Override
    public void setContentView(View view) {
        // This overload binds views but does not register the activity with CusActivityManager.
        super.setContentView(view);
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        // Mirrors the push in setContentView(int). The loading dialog is closed before
        // super.onDestroy, while the window still exists.
        if (!TAG.contains("LoginActivity")) {
            CusActivityManager.getInstance().popOneActivity(this);
        }
        dismissLoadingDialog();
        super.onDestroy();
    }

    public void showToast(String text) {
        ToastUtil.showToast(this, text);
    }

    public void showToast(int rid) {
        ToastUtil.showToast(this, getString(rid));
    }

    /**
     * 显示加载数据对话框
     */
    public void showLoading() {
        // No dialog is shown once the activity is finishing, since its window is being torn down.
        if (!isFinishing()) {
            showLoadingDialog();
        }
    }

    /**
     * 关闭加载数据对话框
     */
    public void dismissLoading() {
        dismissLoadingDialog();
    }


    public void showProgress(int progeress) {
        // The first call creates and shows a type 1 dialog; later calls only update its progress
        // value.
        if (progressDialog == null) {
            progressDialog = new DialogMessage(this);
            progressDialog.setType(1);
            progressDialog.showDialog();
        }
        progressDialog.setProgress(progeress);
    }

    public void dismissProgress() {
        // Must follow showProgress, because progressDialog is used without a null check. Setting
        // it to null lets the next showProgress build a new dialog.
        progressDialog.dissmissDialog();
        progressDialog = null;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked, and every event is still passed to super so views handle it
        // normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 根据EditText所在坐标和用户点击的坐标相对，判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // With no focus, or a focused view that is not an EditText, the keyboard is left as it is.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            // Bounds are in window coordinates. Example: an EditText at (100, 200) sized 300 by 80
            // spans x 100–400 and y 200–280, so a tap at (150, 250) keeps the keyboard and a tap
            // at (50, 250) hides it.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a tap exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        // A null token, as from a view not attached to a window, skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard only if the user did not force it open.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the window of the activity passed in, which need not be this one. showSharePop
        // uses 0.5 while the popup is open and 1 to restore it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void showSharePop(final ShareEntity share) {
        // The entity is changed in place: an empty description gets a default here, and each
        // button writes platform before sharing.
        if (TextUtils.isEmpty(share.description)) {
            share.description = "点击查看详情";
        }
        View popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.share_pop_layout, null);
        // Full width and content height; focusable, so the popup takes key and touch focus while
        // shown.
        window = new PopupWindow(popView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ImageButton btn_Wechat = (ImageButton) popView.findViewById(R.id.button_wechat);
        ImageButton btn_Circle = (ImageButton) popView.findViewById(R.id.button_circle);
        ImageButton btn_QQ = (ImageButton) popView.findViewById(R.id.button_qq);
        ImageButton btn_QQZone = (ImageButton) popView.findViewById(R.id.button_qqzone);
        ImageButton btn_Sina = (ImageButton) popView.findViewById(R.id.button_sina);
        ImageButton btn_TengxunChat = (ImageButton) popView.findViewById(R.id.button_tengxunchat);
        TextView cancelTv = (TextView) popView.findViewById(R.id.tv_cancle);
        btn_Wechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareToPlatform reads platform from the entity, so it has to be set before the
                // call.
                share.platform = SHARE_MEDIA.WEIXIN;
                shareToPlatform(share);
                showToast("分享到微信好友");
                window.dismiss();
            }
        });

        btn_Circle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share.platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                shareToPlatform(share);
                window.dismiss();
            }
        });

        btn_QQ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("分享到qq好友");
                share.platform = SHARE_MEDIA.QQ;
                shareToPlatform(share);
                window.dismiss();
            }
        });

        btn_QQZone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("分享到qq空间");
                share.platform = SHARE_MEDIA.QZONE;
                shareToPlatform(share);
                window.dismiss();
            }
        });

        btn_Sina.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share.platform = SHARE_MEDIA.SINA;
                shareToPlatform(share);
                window.dismiss();
            }
        });

        cancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        // The popup is shown at the bottom and the background is dimmed. The dismiss listener
        // restores full opacity however the popup closes.
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(share.activity, 0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(share.activity, 1f);
            }
        });
    }

    public void shareToPlatform(final ShareEntity share) {
        UMImage image;
        // Only a "?e=" suffix is removed before the extension test. Example: "a/b.mp3?e=7" becomes
        // "a/b.mp3" and is shared as music. With any other query string the endsWith checks fail,
        // so the path is shared as a web link.
        int index = share.sharePath.indexOf("?e=");
        String typeString;
        if (index != -1) {
            typeString = share.sharePath.substring(0, index);
        } else {
            typeString = share.sharePath;
        }
        Logger.e("typeString:" + typeString);
        // This check comes first, so type 1 forces image sharing even for an mp3 or mp4 path.
        if (typeString.endsWith("jpg") || typeString.endsWith("png") || share.type == 1) {
            image = new UMImage(share.activity, share.sharePath);
            new ShareAction(BaseActivity.this).setPlatform(share.platform).
                    withMedia(image).setCallback(umShareListener).share();
        } else if (typeString.endsWith("mp3")) {
            UMusic umMusic = new UMusic(share.sharePath);
            // Without imagePath, the bundled qqww image becomes the thumbnail, here and in the
            // video and web branches.
            if (share.imagePath != null) {
                umMusic.setThumb(new UMImage(share.activity, share.imagePath));
            } else {
                umMusic.setThumb(new UMImage(share.activity, R.mipmap.qqww));
            }
            // A null title falls back to a fixed label, and an empty description is left unset.
            umMusic.setTitle(share.title != null ? share.title : "音频分享");
            if (!TextUtils.isEmpty(share.description)) {
                umMusic.setDescription(share.description);
            }
            new ShareAction(BaseActivity.this).setPlatform(share.platform).
                    withMedia(umMusic).setCallback(umShareListener).share();

        } else if (typeString.endsWith("mp4") || typeString.endsWith("avi") || typeString.endsWith("rmvb")) {
            UMVideo umVideo = new UMVideo(share.sharePath);
            umVideo.setTitle(share.title != null ? share.title : "视频分享");
            if (!TextUtils.isEmpty(share.description)) {
                umVideo.setDescription(share.description);
            }
            if (share.imagePath != null)
                umVideo.setThumb(new UMImage(share.activity, share.imagePath));
            else
                umVideo.setThumb(new UMImage(share.activity, R.mipmap.qqww));
            new ShareAction(BaseActivity.this).setPlatform(share.platform).
                    withMedia(umVideo).setCallback(umShareListener).share();
        } else {
            // Any path not matched above is shared as a web link, with the same thumbnail and
            // description rules.
            UMWeb umWeb = new UMWeb(share.sharePath);
            if (share.imagePath != null) {
                umWeb.setThumb(new UMImage(share.activity, share.imagePath));
            } else {
                umWeb.setThumb(new UMImage(share.activity, R.mipmap.qqww));
            }
            // Example: titleType "通知" with title "放假" gives "通知：放假". If both are empty,
            // joinShareTitle returns null and the title is set to null.
            umWeb.setTitle(share.title != null ? joinShareTitle(share.titleType, share.title) : "文章分享");
            if (!TextUtils.isEmpty(share.description)) {
                umWeb.setDescription(share.description);
            }
            // Every branch reports through umShareListener, which shows and hides the loading
            // dialog.
            new ShareAction(BaseActivity.this).setPlatform(share.platform)
                    .withMedia(umWeb)
                    .setCallback(umShareListener).share();
        }
    }

    private String joinShareTitle(String category, String title) {
        // Empty strings are treated like null, and the full-width colon is added only after a
        // category. Example: category "通知" with an empty title gives "通知：".
        StringBuilder sb = new StringBuilder();
        if (category != null && !category.equals("")) {
            sb.append(category);
            sb.append("：");
        }
        if (title != null && !title.equals("")) {
            sb.append(title);
        }
        String resultTitle = sb.toString();
        if (resultTitle != null && resultTitle.length() > 0) {
            return resultTitle;
        } else {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to UMShareAPI, which uses it for share flows that return through an
        // activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
        // Only requestCode 765 with resultCode 0 shows the success toast, while the loading dialog
        // is closed for every result.
        if (requestCode == 765 && resultCode == 0) {
            showToast("分享成功");
        }
        dismissLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * onStart opens the loading dialog through showLoading, and each of the other three callbacks
     * closes it around its toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @param platform 平台类型
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            dismissLoading();
            ToastUtil.showToast("分享成功");
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast("分享失败");
            dismissLoading();
            // The throwable may be null, so its message is logged only when one is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissLoading();
            ToastUtil.showToast("取消分享");
        }
    };

    public String getClassName() {
        // Simple name, unlike TAG, which holds the canonical name including the package.
        return this.getClass().getSimpleName();
    }

    public void showLoginDialog(String tipContent) {
        // Builds a dialog whose cancel button only closes it. Its confirm button calls
        // AppUtils.gotoLogin with the dialog's context and then closes it.
        final Dialog dialog = new Dialog(this, R.style.alert_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bg_coner, null);
        TextView tipTv = (TextView) view.findViewById(R.id.tipTv);
        TextView sureTv = (TextView) view.findViewById(R.id.sureTv);
        sureTv.setText("前往登录");
        tipTv.setText(tipContent);
        dialog.setContentView(view);
        dialog.show();
        View cancleTv = view.findViewById(R.id.cancleTv);
        cancleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.gotoLogin(dialog.getContext());
                dialog.dismiss();
            }
        });
    }

    public void showLoginDialogNotFinish(String tipContent) {
        // Same dialog as showLoginDialog; only the confirm action differs, calling
        // AppUtils.gotoLoginNotFinish.
        final Dialog dialog = new Dialog(this, R.style.alert_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bg_coner, null);
        TextView tipTv = (TextView) view.findViewById(R.id.tipTv);
        TextView sureTv = (TextView) view.findViewById(R.id.sureTv);
        sureTv.setText("前往登录");
        tipTv.setText(tipContent);
        dialog.setContentView(view);
        dialog.show();
        View cancleTv = view.findViewById(R.id.cancleTv);
        cancleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.gotoLoginNotFinish(dialog.getContext());
                dialog.dismiss();
            }
        });
    }

    /**
     * EventBus delivers PhotoViewActivity.RegisterSuccess events here on the main thread, and the
     * handler body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGotoFragment(PhotoViewActivity.RegisterSuccess item) {
    }

}
