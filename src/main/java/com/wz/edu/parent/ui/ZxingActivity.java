/*
 * Scans QR codes either from the live camera or from one picked photo. A result starting with
 * "http" opens ChildManaActivity with it as the "url" extra and closes this screen; any other text
 * is shown in a toast. The camera and spotting run between onStart and onStop, and the scanner
 * view is released in onDestroy. A picked photo is decoded on an AsyncTask in takeSuccess and
 * follows the same http rule. Both the back icon and the back key return RESULT_OK with no data.
 */
package com.wz.edu.parent.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jph.takephoto.model.TResult;
import com.wz.edu.parent.BasePhotoActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.presenter.ZxingPresenter;
import com.wz.edu.parent.ui.activity.account.ChildManaActivity;
import com.wz.edu.parent.utils.ActivityUtils;
import com.wz.edu.parent.utils.StatusBarCompat;

/**
 * zxing二维码
 */
public class ZxingActivity extends BasePhotoActivity<ZxingPresenter> implements View.OnClickListener, QRCodeView.Delegate {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.textView4)
    Button textView4;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.zxingview)
    ZXingView zxingview;

    /**
     * Only whether the "msg" extra is present matters; when present, the join-request button is
     * hidden.
     */
    private String msg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing);
        StatusBarCompat.compat(this, Color.parseColor("#000000"));
        msg = getIntent().getStringExtra("msg");
        if (msg != null) {
            textView4.setVisibility(View.GONE);
        }
        initListener();
    }

    @Override
    public void onBackPressed() {
        // 结果须在 finish 之前设置才会生效
        setResult(RESULT_OK,null);
        super.onBackPressed();
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        textView4.setOnClickListener(this);
        zxingview.setDelegate(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                setResult(RESULT_OK,null);
                finish();
                break;
            case R.id.textView4:
                // Opens ApplyJoinActivity through ActivityUtils with the extra flag true; this
                // screen stays open.
                ActivityUtils.next(this, ApplyJoinActivity.class, true);
                break;
            case R.id.tv_photo:
                // Limits the picker to a single image; the chosen file arrives in takeSuccess.
                getTakePhoto().onPickMultiple(1);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is opened each time the screen becomes visible and released in onStop, so it
        // is held only while the screen is shown.
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void takeSuccess(TResult result) {
        // If the photo result is null the path stays empty. An empty decode result leads to the
        // "未发现二维码" toast.
        String picturePath = "";
        if (result != null) {
            picturePath = result.getImage().getPath();
        }
        final String finalPicturePath = picturePath;
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Decoding a full image file is done in the background so the UI thread is not
                // blocked.
                return QRCodeDecoder.syncDecodeQRCode(finalPicturePath);
            }

            @Override
            protected void onPostExecute(String result) {
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(ZxingActivity.this, "未发现二维码", Toast.LENGTH_SHORT).show();
                } else {

                    Log.e("`````````", result);
                    // The same rule as a live scan: http text is treated as a link for
                    // ChildManaActivity, anything else is just shown.
                    if (result != null && result.startsWith("http")) {
                        Intent intent = new Intent(ZxingActivity.this, ChildManaActivity.class);
                        intent.putExtra("url", result);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ZxingActivity.this, result, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * 二维码图像处理
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        if (result != null && result.startsWith("http")) {
            Intent intent = new Intent(this, ChildManaActivity.class);
            intent.putExtra("url", result);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        }

        // After each result the phone vibrates for 200 ms and spotting restarts, so a non-URL code
        // does not stop scanning.
        vibrate();
        zxingview.startSpot();
    }

    //相机出错
    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错");
    }

    //震动
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

}
