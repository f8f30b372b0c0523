/*
 * Collects a new user's profile (name, gender, email, phone, area and an optional avatar) into a
 * UserInformation object. After a confirmation dialog, it submits that object through
 * PerfectInfoPersenter. Area selection is a three-level picker filled step by step: onCreate
 * requests level 0, the picker's item-change callbacks request levels 1 and 2, and setPopData2 and
 * setPopData3 push the refreshed lists into the picker only while the matching inRefresh flag is
 * set. The avatar comes from the camera or the album through the TakePhoto library, and the
 * cropped file goes into files. A non-empty list makes submission upload the file first; otherwise
 * the info is updated directly.
 */
package com.wz.edu.parent.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.wz.edu.parent.MainActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.AreaBean;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.bean.UserInformation;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.presenter.PerfectInfoPersenter;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.ImageUtils;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.ActionSheet;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.pickerview.popwindow.OptionsPickerPopWin;
import com.wz.edu.parent.widget.pickerview.provincePicker.OptionsPickerView;
import com.wz.edu.parent.widget.pickerview.provincePicker.WheelOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PerfectInfoActivity extends BasePhotoActivity<PerfectInfoPersenter> implements ActionSheet.ActionSheetListener, WheelOptions.OnItemChangeListener {

    @BindView(R.id.iv_photo)
    ImageView headImgView;
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.tv_name)
    EditText nameTv;
    @BindView(R.id.tv_gender)
    TextView genderTv;
    @BindView(R.id.et_mail)
    EditText mailEt;
    @BindView(R.id.et_phone)
            TextView phoneEt;
    @BindView(R.id.areaTv)
    TextView areaTv;
    /**
     * Gates the area picker: while false, tapping the area field shows a waiting toast and retries
     * the click 500 ms later.
     */
    public boolean isLoaded = false;
    private OptionsPickerView pvOptions;
    /**
     * The picker's three columns are backed by these lists, and onOptionsSelect indexes them when
     * the user confirms. They must therefore match what the picker currently shows.
     */
    public ArrayList<AreaBean> options1Items = new ArrayList<>();    // 省
    public ArrayList<AreaBean> options2Items = new ArrayList<>();   // 市
    public ArrayList<AreaBean> options3Items = new ArrayList<>();   //  区（县）


    private UserInformation userinfo;
    private String headImgPath;

    /**
     * Holds at most one file, because takeSuccess clears the list before adding the new avatar. A
     * non-empty list switches submission to the upload path.
     */
    private List<File> files = new ArrayList<File>();
    /**
     * Province index saved by onItem1Selected, so reopening the picker restores the first column's
     * position.
     */
    private int selected1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);

        // Parent id "0" at level 0 loads the top-level list. Levels 1 and 2 are requested later
        // from onItem1Selected and onItem2Selected.
        mPresenter.getArea("0", 0);
        TokenBean tb = ShareData.getCommonToken();
        if (tb != null && System.currentTimeMillis() - tb.currentTime <= 10000L
                || ShareData.getUser(this) != null) {
        }
        UploadUtil.getInstance(this).getCommonToken(-1);
        userinfo = new UserInformation();

        phoneEt.setText(ShareData.getAccount(this));

        // This pre-fill is overwritten, because showDia re-reads phoneNum from phoneEt before
        // submitting.
        userinfo.phoneNum = ShareData.getAccount(this);

        // Matches the first option offered by showGenderPop, so a user who never opens the gender
        // picker submits this value.
        userinfo.sex = "男";
        headerView.setRightBtnClick(submitListener);
        headerView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        nameTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only shows a toast and never changes the text. Because of >=, the toast fires
                // when the 16th character is typed and again on every later change while the
                // length stays at 16 or more.
                if (s.length() >= 16){
                    showToast("姓名最多输入16个字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same warning-only check, at 40 characters.
                if (s.length() >= 40){
                    showToast("最多输入40个字符哦~");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDia();
        }
    };

    private void showDia() {
        // The checks run in order (name, email, phone present, phone format) and return at the
        // first failure. Only one problem is reported per tap, and the dialog appears only when
        // all of them pass.
        userinfo.username = nameTv.getText().toString().trim();
        if (TextUtils.isEmpty(userinfo.username)) {
            ToastUtil.showToast("姓名必填");
            return;
        }

        // Appending "" turns the Editable into a String. Email is optional: an empty value passes,
        // and only a non-empty one must satisfy StrUtil.isEmail.
        userinfo.eamil = mailEt.getText() + "";

        if (!TextUtils.isEmpty(userinfo.eamil) && !StrUtil.isEmail(userinfo.eamil)) {
            showToast("邮箱格式不正确");
            return;
        }

        userinfo.phoneNum = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(userinfo.phoneNum)) {
            ToastUtil.showToast("电话号码必填");
            return;
        }

        if (!TextUtils.isEmpty(userinfo.phoneNum) && !AppUtils.isChinaPhoneLegal(userinfo.phoneNum)) {
            ToastUtil.showToast("电话号码格式不正确");
            return;
        }

        final AlertDialog ad = new AlertDialog.Builder(this).create();
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        TextView messageTv = (TextView) view.findViewById(R.id.tv_message);
        TextView ensureTv = (TextView) view.findViewById(R.id.tv_ensure);
        TextView cancleTv = (TextView) view.findViewById(R.id.tv_cancle);
        try {
            messageTv.setText("是否确认提交？");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ad.setView(view);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });

        ensureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With a chosen avatar, the file list goes to pushFilesToQiNiu; without one,
                // updateUserInfo is called with null. The dialog is dismissed right after either
                // call starts, before any result arrives.
                if (files != null&&files.size()>0) {
                    mPresenter.pushFilesToQiNiu(userinfo, files);
                }else {
                    mPresenter.updateUserInfo(userinfo,null);
                }
                ad.dismiss();
            }
        });

        ad.show();
    }

    @OnClick({R.id.iv_get_photo,R.id.tv_gender,R.id.areaTv})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.iv_get_photo:
                getPhoto();
                break;
            case R.id.tv_gender:
                showGenderPop();
                break;
            case R.id.areaTv:
                // Each retry goes through performClick and back into this method. It therefore
                // repeats every 500 ms, showing the toast each time, until isLoaded becomes true.
                if (isLoaded == false) {
                    ToastUtil.showToast("正在获取数据。。。");
                    // Retry once the area data has been loaded
                    areaTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            areaTv.performClick();
                        }
                    }, 500);
                } else {

                    ShowPickerView();
                }
                break;

        }
    }


    private void ShowPickerView() {// 弹出选择器
        // The picker is built once and reused; later opens only refresh its lists and selection.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置

                    AreaBean tx = options1Items.get(options1);
                    // With no second level, only the province name is shown and userinfo.domain
                    // takes the province id.
                    if (options2Items == null||options2Items.size()==0) {
                        areaTv.setText(tx.name);
                        userinfo.domain = tx.id;
                        return;
                    }
                    // Otherwise the label joins the names, and domain takes the most specific
                    // level present. For example, province A and city B with an empty district
                    // list show "AB" and set domain to B's id; with districts, the district name
                    // is appended and its id is used.
                    AreaBean tx2 = options2Items.get(options2);
                    areaTv.setText(tx.name + tx2.name);
                    if (options3Items.size() > 0) {
                        userinfo.domain = options3Items.get(options3).id;
                        areaTv.append(options3Items.get(options3).name);
                    } else {
                        userinfo.domain = tx2.id;
                    }
                }
            })
                    .setTitleText("")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.parseColor("#3f87e3")) //设置选中项文字颜色
                    .setContentTextSize(22)
                    .setOutSideCancelable(true)
                    .setOnItemChangeListener(this)
                    .build();


        }

        // The lists are set again on every open, so any data loaded since the last open is shown.
        pvOptions.setNPicker(options1Items, options2Items, options3Items);

        // Only the first column's index is passed back in.
        pvOptions.setSelectOptions(selected1);

        pvOptions.show();
    }


    public void getPhoto() {
        ActionSheet
                .createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(false)
                .setOtherButtonTitles("拍照", "从手机相册选择")
                .setListener(this).show();
    }


    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // A timestamped .jpg under Constant.SD_IMAGE_CACHE is the capture target, and its parent
        // directories are created on first use. index follows the order of the other-button
        // titles: 0 is the camera, 1 is the album.
        File file = new File(Constant.SD_IMAGE_CACHE + File.separator + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();

        Uri imageUri = Uri.fromFile(file);

        // Compression is set before either branch, so both camera and album images are capped at
        // 1000 pixels.
        getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig().setMaxPixel(1000), false);
        if (index == 0) {
            // The camera path shows a toast instead when AppUtils.isCameraCanUse returns false.
            // The album path picks one image. Both crop to a 1:1 aspect.
            if (AppUtils.isCameraCanUse())
                getTakePhoto().onPickFromCaptureWithCrop(imageUri, new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
            else
                Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
        } else if (index == 1) {
            getTakePhoto().onPickMultipleWithCrop(1, new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The preview and the upload list both take the cropped result's path.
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

    private void showGenderPop() {
        ArrayList<String> mData = new ArrayList<>();
        mData.add("男");
        mData.add("女");
        OptionsPickerPopWin optionsPickerPopWin = new OptionsPickerPopWin.Builder(this,
                new OptionsPickerPopWin.OnOptionsPickedListener() {
                    @Override
                    public void onDatePickCompleted(String date) {
                        // The picked option text is used both as the label and as userinfo.sex.
                        genderTv.setText(date);
                        userinfo.sex = date;
                    }
                }).setList(mData).build();
        optionsPickerPopWin.showPopWin(this);
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen: it opens MainActivity with type -1 and
        // finishes this one. The header's back button goes through the same method.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("type", -1);
        startActivity(intent);
        finish();
    }

    @Override
    public void onItem1Selected(AreaBean item1, int selected1) {
        // Marks that a new city list is pending. setPopData2 applies the level-1 result only while
        // this flag is set.
        inRefresh2 = true;
        mPresenter.getArea(item1.id, 1);
        this.selected1 = selected1;
    }

    @Override
    public void onItem2Selected(AreaBean item2) {
        // Marks that a new district list is pending for setPopData3, following the same pattern as
        // level 1.
        inRefresh3 = true;
        mPresenter.getArea(item2.id, 2);
    }

    private boolean inRefresh2 = false, inRefresh3;

    /**
     * Applies options2Items to the second column once per pending request. It also sets
     * inRefresh3, because a new city list means the district column must be refreshed by the next
     * setPopData3 call. pvOptions must already exist, which holds when the request came from the
     * picker's own callbacks.
     */
    public void setPopData2() {
        if (inRefresh2) {
            inRefresh2 = false;
            inRefresh3 = true;
            pvOptions.setAdpater2(options2Items);
        }
    }

    /**
     * Applies options3Items to the third column, then clears the flag so repeated calls do nothing
     * until the next request.
     */
    public void setPopData3() {
        if (inRefresh3) {
            inRefresh3 = false;
            pvOptions.setAdapter3(options3Items);
        }
    }
}
