/*
 * Edits a child's profile: onCreate takes the StudentListBean passed as the "student" extra, shows
 * its birthday, name and sex, and copies them into childbean, the object every later edit writes
 * into. The gender and date pickers update both the views and childbean, and the photo action
 * sheet fills files with one cropped image. Tapping the header's right button validates the
 * fields, asks for confirmation, then hands childbean to UpdataChildPresenter, uploading the new
 * photo first or reusing the old photo value. back returns RESULT_OK and closes the screen.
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
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.presenter.UpdataChildPresenter;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.ImageUtils;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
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
 * 更新孩子信息
 */
public class UpdataChildActivity extends BasePhotoActivity<UpdataChildPresenter> implements ActionSheet.ActionSheetListener {


    @BindView(R.id.iv_photo)
    ImageView headImgView;
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.tv_name)
    EditText nameTv;
    @BindView(R.id.tv_gender)
    TextView genderTv;
    @BindView(R.id.tv_age)
    TextView ageTv;
    @BindView(R.id.iv_get_photo)
    ImageView iv_get_photo;//选择图片按钮
    /**
     * Edited copy of the student; initData creates it, so it exists before any picker or submit
     * touches it.
     */
    public
    ChlidBean childbean;

    /**
     * Path of the last photo picked; set only in takeSuccess.
     */
    private String headImgPath;//选取的图片路径
    /**
     * Holds at most one file, because takeSuccess clears it before adding; an empty list means the
     * photo was not changed.
     */
    private List<File> files = new ArrayList<>();
    private StudentListBean student;
    /**
     * Last accepted date, fed back to the date picker as its preselected date; empty until the
     * first valid pick.
     */
    private String bitstr = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_updata);
        student = (StudentListBean) getIntent().getSerializableExtra("student");
        initData(student);

        // The right header button goes through submitListener, which validates before showing the
        // confirm dialog.
        headerView.setRightBtnClick(submitListener);

        TokenBean token = ShareData.getCommonToken();
        // Requests a new upload token when none is stored or the stored one's currentTime is more
        // than 10000 ms before now.
        if (token == null || System.currentTimeMillis() - token.currentTime > 10000) {
            UploadUtil.getInstance(this).getCommonToken(-1);
        }
    }

    /**
     * ageTv starts out holding the raw birthday string; it shows an age only after a new date is
     * picked.
     */
    private void initData(StudentListBean bean) {
        ageTv.setText(bean.birthday);
        nameTv.setText(bean.studentName);
        genderTv.setText(bean.sex);

        childbean = new ChlidBean(bean.birthday, bean.studentName, bean.sex, bean.photo, bean.studentId);
        GlideUtils.loadImage(this, bean.photo, headImgView, R.mipmap.test, R.mipmap.test);

    }

    @OnClick({R.id.tv_gender,
            R.id.tv_age,
            R.id.iv_get_photo})
    public void actionClick(View v) {
        // One handler for three views, chosen by view id; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_gender:
                showGenderPop();
                break;
            case R.id.tv_age:
                showTime();
                break;
            case R.id.iv_get_photo:
                getPhoto();
                break;
        }
    }


    /**
     * The camera is the first other button (index 0) and the album the second (index 1) in
     * onOtherButtonClick; touches outside do not close the sheet.
     */
    public void getPhoto() {
        ActionSheet.createBuilder(UpdataChildActivity.this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(false)
                .setOtherButtonTitles("拍照", "从手机相册选择")
                .setListener(this).show();
    }

    private void showTime() {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                Logger.e("year" + year);
                // A null dateDesc leaves everything unchanged. If DataUtil.judgeCurrTime rejects
                // the date only a toast appears; otherwise the age shown is DataUtil.getYear()
                // minus the picked year, so a year 8 below it displays 8岁, and childbean.birthday
                // and bitstr take the date text.
                if (dateDesc != null) {
                    if (DataUtil.judgeCurrTime(dateDesc)) {
                        showToast("年龄不能小于0哦~");
                    } else {
                        bitstr = dateDesc;
                        ageTv.setText(DataUtil.getYear() - year + "岁");
                        childbean.birthday = dateDesc;
                    }
                }
            }
        }).btnTextSize(36)//按钮字号
                .colorCancel(Color.parseColor("#3f87e3"))//取消按钮文字颜色
                .colorConfirm(Color.parseColor("#3f87e3"))//确定按钮文字颜色
                .minYear(1900)//最小年份
                .maxYear(Calendar.getInstance().get(Calendar.YEAR))//最大年份
                .dateChose(bitstr)//默认选中的日期
                .build();
        pickerPopWin.showPopWin(this);
    }

    private void showGenderPop() {


        ArrayList<String> data = new ArrayList<>();
        data.add("男");
        data.add("女");


        // The chosen string is stored as is in childbean.sex, so it is one of the two listed
        // texts.
        OptionsPickerPopWin pickerPopWin = new OptionsPickerPopWin.Builder(this, new OptionsPickerPopWin.OnOptionsPickedListener() {
            @Override
            public void onDatePickCompleted(String dateDesc) {
                genderTv.setText(dateDesc);
                childbean.sex = dateDesc;

            }
        }).setList(data).build();
        pickerPopWin.showPopWin(this);
    }

    View.OnClickListener submitListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Verificaty returns true when a field is missing, so the dialog opens only when name,
            // gender and age all have text.
            if (!Verificaty()) {
                showDia();
            }
        }


    };

    private void showDia() {

        final AlertDialog ad = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        TextView messageTv = (TextView) view.findViewById(R.id.tv_message);
        TextView ensureTv = (TextView) view.findViewById(R.id.tv_ensure);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancle);

        try {
            messageTv.setText("是否确认保存？");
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
                ad.dismiss();
                // A newly picked photo is uploaded along with the child data; without one the
                // existing photo value is sent unchanged.
                if (files != null && files.size() > 0) {
                    mPresenter.pushFilesToQiNiu(childbean, files);
                } else
                    mPresenter.updateUserInfo(childbean, childbean.photo);
            }
        });

        ad.show();
    }


    /**
     * Checks name, then gender, then age, stopping at the first empty one and showing its toast.
     * Only the name is copied into childbean here, and only when present; gender and birthday
     * already went in through the pickers.
     */
    private boolean Verificaty() {
        boolean flag = false;
        if (TextUtils.isEmpty(nameTv.getText().toString().trim())) {
            flag = true;
            showToast("请输入宝贝姓名");
        } else {
            childbean.studentName = nameTv.getText().toString().trim();
            if (TextUtils.isEmpty(genderTv.getText().toString().trim())) {
                flag = true;
                showToast("请输入宝贝性别");
            } else if (TextUtils.isEmpty(ageTv.getText().toString().trim())) {
                flag = true;
                showToast("请输入宝贝年龄");
            }

        }
        return flag;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Shows the picked image and makes it the only file to upload; the result's first image is
        // used.
        ImageUtils.load(headImgView, result.getImage().getPath());
        headImgPath = result.getImage().getPath();
        files.clear();
        files.add(new File(headImgPath));
    }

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
        // Each pick gets a fresh file named by the current time in milliseconds under the image
        // cache folder, whose directory is created if absent.
        File file = new File(Constant.SD_IMAGE_CACHE + File.separator + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        final Uri imageUri = Uri.fromFile(file);
        // Compression capped at 1000 pixels is set before either source, so camera and album
        // images are both compressed.
        getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig().setMaxPixel(1000), false);
        if (index == 0) {//拍照

            if (AppUtils.isCameraCanUse()) {
                // Camera capture writes to imageUri and crops to a 1:1 square; without camera
                // access only a toast is shown.
                getTakePhoto().onPickFromCaptureWithCrop(imageUri, new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
            } else {
                Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
            }

        } else if (index == 1) {//相册
            // The album picks at most one image, with the same square crop; imageUri is not used
            // in this branch.
            getTakePhoto().onPickMultipleWithCrop(1, new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
        }
    }

    /**
     * Sets RESULT_OK with an empty Intent before finishing, so the caller gets the result code and
     * no data.
     */
    public void back() {

        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }


}
