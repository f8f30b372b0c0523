package com.wz.edu.parent;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.wz.edu.parent.mvp.impl.PresenterImpl;

import java.util.ArrayList;

/**
 * BaseActivity for screens that pick photos with TakePhoto. Subclasses call getTakePhoto() and
 * get the result in takeSuccess/takeFail/takeCancel. Activity results go to TakePhoto only while
 * isphoto is true (the default); screens that also pick video or audio set it false first.
 * A camera pick waits for the CAMERA permission and runs once it is granted.
 */
public class BasePhotoActivity<P extends PresenterImpl> extends BaseActivity<P>
        implements TakePhoto.TakeResultListener, InvokeListener {

    private static final int REQUEST_CAMERA_PERMISSION = 0x3103;

    private TakePhoto takePhoto;
    /**
     * The pick held back until the permission answer arrives.
     */
    private InvokeParam invokeParam;
    private boolean isphoto = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isphoto) {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION || invokeParam == null) {
            return;
        }
        InvokeParam param = invokeParam;
        invokeParam = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            param.proceed();
        } else {
            showToast("没有相机权限，请在设置中打开");
            takeFail(new TResult(new ArrayList<TImage>()), "camera permission denied");
        }
    }

    /**
     * The TakePhoto of this screen; its onPick* calls pass through invoke() first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Whether onActivityResult is handed to TakePhoto.
     */
    protected void setIsphoto(boolean isphoto) {
        this.isphoto = isphoto;
    }

    /**
     * Camera picks need CAMERA; without it the permission is asked and the pick waits. Gallery
     * picks need nothing.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        if (!invokeParam.getMethod().getName().contains("Capture")) {
            return PermissionManager.TPermissionType.NOT_NEED;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return PermissionManager.TPermissionType.GRANTED;
        }
        this.invokeParam = invokeParam;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        return PermissionManager.TPermissionType.WAIT;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
