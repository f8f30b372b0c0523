/*
 * Collects a new child's name, gender, birthday and optional head photo into a ChlidBean and hands
 * it to the presenter for saving. Gender and birthday come from picker pop-ups whose callbacks
 * write straight into the bean and the matching text views. The photo comes from an ActionSheet
 * choice that starts camera or gallery capture with a square crop, and takeSuccess keeps only the
 * latest image file. The header's right button runs Verificaty and then a confirm dialog;
 * confirming either uploads the photo with the bean through pushFilesToQiNiu or calls
 * updateUserInfo with no image.
 */
package com.wz.edu.parent.ui.activity.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.wz.edu.parent.bean.ChlidBean;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.presenter.CreatChildPresenter;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.ImageUtils;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.ActionSheet;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.pickerview.popwindow.DatePickerPopWin;
import com.wz.edu.parent.widget.pickerview.popwindow.OptionsPickerPopWin;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 描述：             添加宝贝
 */
public class CreatChildActivity extends BasePhotoActivity<CreatChildPresenter> implements ActionSheet.ActionSheetListener {
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.tv_name)
    EditText nameTv;
    @BindView(R.id.tv_gender)
    TextView genderTv;
    @BindView(R.id.tv_age)
    TextView ageTv;
    @BindView(R.id.iv_get_photo)
    ImageView iv_get_photo;
    @BindView(R.id.iv_photo)
    ImageView headImgView;

    private ChlidBean childbean;
    private String headImgPath;

    private List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_creat);
        TokenBean tokenBean = ShareData.getUploadToken();
        // refresh the upload token when missing or older than 3,000,000 ms
        if (tokenBean == null || System.currentTimeMillis() - tokenBean.currentTime > 3000000L) {
            UploadUtil.getInstance(this).getToken(-1);
        }
        // The bean is created before any click can happen, because the picker callbacks and
        // Verificaty write into it directly.
        childbean = new ChlidBean();
        // The header's right button is the only submit trigger; validation and saving start from
        // submitListener.
        headerView.setRightBtnClick(submitListener);
    }


    /**
     * All three bound views route here, and the ids decide which pop-up or sheet opens.
     */
    @OnClick({R.id.iv_get_photo, R.id.tv_gender, R.id.tv_age})
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.iv_get_photo:
                getPhoto();
                break;
            case R.id.tv_gender:
                showGenderPop();
                break;
            case R.id.tv_age:
                showTime();
                break;
            default:
                break;
        }
    }

    /**
     * Because this activity is the sheet's listener, the choice comes back to onOtherButtonClick:
     * index 0 is the first title (camera) and index 1 is the second (album).
     */
    public void getPhoto() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(false)
                .setOtherButtonTitles("拍照", "从手机相册选择")
                .setListener(this).show();
    }

    /**
     * Holds the last accepted date string, which dateChose uses to reopen the picker at that date;
     * it stays empty until a valid date is picked.
     */
    private String bitstr = "";

    /**
     * 选择时间
     */
    private void showTime() {
        // The picker's year wheel runs from 1900 to the current calendar year.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(CreatChildActivity.this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                Logger.e("year" + year);
                if (dateDesc != null) {
                    // When judgeCurrTime returns true, the pick is rejected with a toast, and
                    // bitstr, the age text and the bean all keep their old values.
                    if (DataUtil.judgeCurrTime(dateDesc)) {
                        showToast("年龄不能小于0哦~");
                        return;
                    }
                    bitstr = dateDesc;
                    // The shown age is DataUtil.getYear() minus the picked year; month and day are
                    // ignored, so a birthday late in a year counts as a full year.
                    ageTv.setText(DataUtil.getYear() - year + "岁");
                    childbean.birthday = dateDesc;
                }
            }
        }).btnTextSize(36).colorCancel(Color.parseColor("#3f87e3")).colorConfirm(Color.parseColor("#3f87e3")).minYear(1900) //min year in loop
                .maxYear(Calendar.getInstance().get(Calendar.YEAR)) // max year in loop
                .dateChose(bitstr).build();
        pickerPopWin.showPopWin(this);
    }

    /**
     * 选择性别
     */
    private void showGenderPop() {
        // The chosen string itself becomes childbean.sex, so the bean stores exactly one of these
        // two display texts.
        ArrayList<String> genderList = new ArrayList<>();
        genderList.add("男");
        genderList.add("女");

        OptionsPickerPopWin pickerPopWin = new OptionsPickerPopWin.Builder(CreatChildActivity.this, new OptionsPickerPopWin.OnOptionsPickedListener() {
            @Override
            public void onDatePickCompleted(String option) {
                genderTv.setText(option);
                childbean.sex = option;
            }
        }).setList(genderList).build();
        pickerPopWin.showPopWin(this);
    }

    /**
     * Verificaty returns true when a check fails, so the dialog opens only when all three fields
     * are filled.
     */
    View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Verificaty()) {
                showDia();
            }
        }
    };

    /**
     * 保存编辑内容
     */
    private void showDia() {
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        TextView tv_message = (TextView) inflate.findViewById(R.id.tv_message);
        TextView tv_ensure = (TextView) inflate.findViewById(R.id.tv_ensure);
        TextView tv_cancle = (TextView) inflate.findViewById(R.id.tv_cancle);

        try {
            tv_message.setText("是否确认保存？");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ad.setView(inflate);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                // files holds at most one photo because takeSuccess clears it before adding. A
                // non-empty list means the upload path gets the bean and the file, and otherwise
                // the bean is saved with a null image.
                if (files != null && files.size() > 0){
                    mPresenter.pushFilesToQiNiu(childbean, files);
                }else {
                    mPresenter.updateUserInfo(childbean, null);
                }
            }
        });
        ad.show();
    }

    /**
     * Checks name, then gender, then age, and shows a toast for the first empty one. It returns
     * true on failure and false when all are filled. The trimmed name is copied into the bean as
     * soon as it is non-empty, even if a later check fails.
     */
    private boolean Verificaty() {
        if (TextUtils.isEmpty(nameTv.getText().toString().trim())) {
            showToast("请输入宝贝姓名");
        } else {
            childbean.studentName = (nameTv.getText().toString().trim());
            if (TextUtils.isEmpty(genderTv.getText().toString().trim())) {
                showToast("请输入宝贝性别");
            } else {
                if (TextUtils.isEmpty(ageTv.getText().toString().trim())) {
                    showToast("请输入宝贝年龄");
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The preview and headImgPath come from the same result path, and the file list is
        // replaced so a retake does not add a second upload.
        ImageUtils.load(headImgView, result.getImage().getPath());
        headImgPath = result.getImage().getPath();
        files.clear();
        files.add(new File(headImgPath));
    }


    /**
     * A failed capture leaves the earlier preview and files unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The timestamped target file is named on every sheet click, and its folder is created if
        // missing. Only the camera branch uses its Uri.
        File file = new File(Constant.SD_IMAGE_CACHE + File.separator
                + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Compression is set before either branch, so both camera and gallery images are limited
        // to 1000 pixels.
        getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig().setMaxPixel(1000), false);
        if (index == 0) {
            // Without camera access, only a toast is shown and no capture starts.
            if (AppUtils.isCameraCanUse()) {
                getTakePhoto().onPickFromCaptureWithCrop(imageUri, new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
            } else {
                Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
            }
        } else if (index == 1) {
            // The gallery pick is limited to one image, with the same 1:1 crop as the camera
            // branch.
            getTakePhoto().onPickMultipleWithCrop(1, new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
        }
    }

    /**
     * Returns RESULT_OK with an empty Intent, so the caller learns only that it finished and gets
     * no child data.
     */
    public void back() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
