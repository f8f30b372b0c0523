/*
 * Collects an organization ID number, an organization name and an optional document photo, then
 * submits them through UpgradePresenter. onCreate attaches submitListener to the header's right
 * button. That listener checks that both fields are non-blank and then opens a confirm dialog.
 * Confirming copies the text into userinfo and picks a presenter call depending on whether a photo
 * was chosen. Photos come from an ActionSheet: onOtherButtonClick starts the camera or the gallery
 * through the TakePhoto helper, and takeSuccess stores the path, previews it and replaces the
 * contents of files. initUi fills userinfo in onCreate, before any of these handlers can fire.
 */
package com.wz.edu.parent.ui.activity.account;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.wz.edu.parent.BasePhotoActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.bean.UserInformation;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.presenter2.UpgradePresenter;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.ImageUtils;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.ActionSheet;
import com.wz.edu.parent.widget.HeaderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpgradeUserActivity extends BasePhotoActivity<UpgradePresenter> implements ActionSheet.ActionSheetListener {
    @BindView(R.id.header)
    HeaderView headerView;//提交
    @BindView(R.id.iv_photo)
    ImageView compantDocView;//选择图片
    @BindView(R.id.tv_companyId)
    EditText companyIdEt;//证件号码
    @BindView(R.id.tv_company)
    EditText companyEt;//机构名称
    /**
     * Path of the last photo delivered to takeSuccess; null until one is picked.
     */
    private String imgPath;

    private UserInformation userinfo;
    /**
     * Holds at most one file, because takeSuccess clears it before adding the new one.
     */
    private List<File> files = new ArrayList<>();

    View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The check trims the text, so a field holding only spaces counts as empty; showDia
            // still submits the untrimmed text.
            if (TextUtils.isEmpty(companyIdEt.getText().toString().trim())) {
                showToast("证件号码不能为空");
                return;
            }

            if (TextUtils.isEmpty(companyEt.getText().toString().trim())) {
                showToast("机构名称不能为空");
                return;
            }

            showDia();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_user);
        initUi();
        headerView.setRightBtnClick(submitListener);//提交按钮事件
        TokenBean uploadToken = ShareData.getCommonToken();
        // Requests a token when none is stored or when the stored currentTime is more than 10000
        // ms old. For example, a token saved 15000 ms ago triggers the call, while one saved 3000
        // ms ago does not.
        if (uploadToken == null || (System.currentTimeMillis() - uploadToken.currentTime > 10000)) {
            UploadUtil.getInstance(this).getCommonToken(-1);
        }

        //输入最大值提示
        companyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change once the text reaches 40 characters, so typing the 40th
                // character and each later edit at that length all show the hint. This listener
                // does not shorten the text.
                if (s.length() >= 40)
                    showToast("最多输入40个字符哦~");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initUi() {
        // If the extra is missing, an empty userinfo is used and both fields start blank.
        userinfo = (UserInformation) getIntent().getSerializableExtra("userinfo");
        if (userinfo != null) {
            companyIdEt.setText(userinfo.companyId);
            companyEt.setText(userinfo.company);
        } else {
            userinfo = new UserInformation();
        }
    }

    /**
     * Builds the confirm dialog from a custom layout. Cancel only dismisses it; ensure submits the
     * form and then dismisses it.
     */
    private void showDia() {
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        TextView messageTv = (TextView) view.findViewById(R.id.tv_message);
        TextView ensureTv = (TextView) view.findViewById(R.id.tv_ensure);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancle);
        try {
            messageTv.setText("是否确认提交企业信息？");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ad.setView(view);
        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ensureTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Appending "" turns each Editable into its String content.
                userinfo.company = companyEt.getText() + "";
                userinfo.companyId = companyIdEt.getText() + "";
                // With no photo chosen, the info is sent directly with a null file list. Otherwise
                // the presenter is given the file list to upload together with userinfo.
                if (files == null || files.size() < 1) {
                    mPresenter.upgradeUserInfo(userinfo, null);
                } else {
                    mPresenter.pushFilesToQiNiu(userinfo, files);
                }
                ad.dismiss();
            }
        });
        ad.show();

    }

    @OnClick({R.id.iv_get_photo})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.iv_get_photo:
                getPhoto();
                break;
        }
    }

    /**
     * 获取图片
     */
    public void getPhoto() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消").setCancelableOnTouchOutside(false)
                .setOtherButtonTitles("拍照", "从手机相册选择").setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The file is named by the current millisecond time, so each pick gets its own name in the
        // cache folder. The folder is created first if it is missing.
        File file = new File(Constant.SD_IMAGE_CACHE + File.separator
                + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // 图片压缩
        getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig().setMaxPixel(1000), false);
        // Index 0 is the first other-button title (camera) and index 1 the second (album),
        // following the order given in getPhoto.
        if (index == 0) {
            if (AppUtils.isCameraCanUse()) {
                // Camera output is written to the timestamped file above and cropped to a 1:1
                // aspect ratio.
                getTakePhoto().onPickFromCaptureWithCrop(imageUri, new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
            } else {
                Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
            }
        } else if (index == 1) {
            // The gallery pick is limited to a single image.
            getTakePhoto().onPickMultiple(1);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // companyDoc gets the local path here. showDia later checks files, not imgPath, to decide
        // whether to upload.
        imgPath = result.getImage().getPath();
        userinfo.companyDoc = result.getImage().getPath();
        ImageUtils.load(compantDocView, imgPath);
        files.clear();
        files.add(new File(imgPath));
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Only shows the success toast; it neither closes the screen nor sets a result.
     */
    public void back() {
        ToastUtil.showToast("提交成功，我们会尽快完成认证");
    }


}
