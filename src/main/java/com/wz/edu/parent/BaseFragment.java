/*
 * Base fragment that adds a shared loading dialog, a progress dialog, toasts, soft-keyboard
 * helpers and window dimming on top of FragmentViewImpl. dialogMessage holds only the most recent
 * loading dialog, so dismissLoadingDialog closes that one. showLoading only opens a dialog while
 * the fragment is attached and visible. The progress dialog is created on first use and kept until
 * dismissProgress clears it.
 */
package com.wz.edu.parent;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.wz.edu.parent.mvp.impl.FragmentViewImpl;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.school.photo.PhotoViewActivity;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.widget.DialogMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment<P extends PresenterImpl> extends FragmentViewImpl<P> {
    protected String TAG = getClass().getCanonicalName();

    private DialogMessage progressDialog;
    protected DialogMessage dialogMessage;

    /**
     * Unlike the no-argument overload, this does not dismiss the current dialog first; the message
     * is set after the dialog is shown.
     */
    protected void showLoadingDialog(String msg) {
        dialogMessage = new DialogMessage(getActivity());
        dialogMessage.showDialog();
        dialogMessage.setMessage(msg);
    }

    protected void showLoadingDialog() {
        dismissLoadingDialog();
        dialogMessage = new DialogMessage(getActivity());
        dialogMessage.showDialog();
    }

    private void showLoadingDialog(boolean isCanceled) {
        dialogMessage = new DialogMessage(getActivity());
        dialogMessage.showDialog(isCanceled);
    }

    protected void dismissLoadingDialog() {
        if (null != dialogMessage) {
            dialogMessage.dissmissDialog();
        }
    }

    private Toast toast;

    /**
     * Uses the application context stored by BaseApplication instead of the fragment's activity.
     */
    public void showToast(String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), msg);
    }

    public void showToast(int msg) {
        ToastUtil.showToast(BaseApplication.getContext(), getString(msg));
    }

    public void showLoading() {
        if (!isDetached() && isVisible()) {
            showLoadingDialog();
        }

    }

    public void showLoading(boolean isCanceled) {
        if (!isDetached() && isVisible()) {
            showLoadingDialog(isCanceled);
        }
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }


    /**
     * The first call creates a type-1 dialog and shows it; later calls only update the progress on
     * that same dialog.
     */
    public void showProgress(int progeress) {
        if (progressDialog == null) {
            progressDialog = new DialogMessage(getActivity());
            progressDialog.setType(1);
            progressDialog.showDialog();
        }
        progressDialog.setProgress(progeress);
    }

    public void dismissProgress() {
        // Throws NullPointerException if showProgress has not run since the last dismiss.
        progressDialog.dissmissDialog();
        progressDialog = null;
    }




    /**
     * Returns true only when v is an EditText and the touch lies outside its window bounds; the
     * checks are strict, so with left 10 and width 100, right is 110 and x = 110 counts as
     * outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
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

    // 获取InputMethodManager，隐藏软键盘
    private void hideSoftInput(IBinder token) {
        // A null token does nothing; HIDE_NOT_ALWAYS leaves a keyboard open if the user opened it
        // explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // FLAG_DIM_BEHIND has to be added before setAttributes for the new alpha to show as a dim.
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGotoFragment(PhotoViewActivity.RegisterSuccess item) {

    }


}
