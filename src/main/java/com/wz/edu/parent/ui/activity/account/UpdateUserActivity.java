/*
 * Profile editor for the signed-in user. It fills its fields from the UserInformation passed as
 * the "userinfo" extra and writes edits back into that same object. The gender and area pickers
 * set sex and domain at once, while name, mail and address are copied only when the user confirms.
 * The area picker has three levels loaded through mPresenter.getArea: choosing a province or city
 * requests the next level, and setPopData2 and setPopData3 push the new lists into the picker only
 * when such a request is pending. On confirm the object goes through pushFilesToQiNiu if a new
 * avatar was picked, otherwise through updateUserInfo.
 */
package com.wz.edu.parent.ui.activity.account;

import android.app.Activity;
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
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.AreaBean;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.bean.UserInformation;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.presenter2.EditInformationPresenter2;
import com.wz.edu.parent.ui.LoginActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.CusActivityManager;
import com.wz.edu.parent.utils.ImageUtils;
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

public class UpdateUserActivity extends BasePhotoActivity<EditInformationPresenter2> implements
        ActionSheet.ActionSheetListener, WheelOptions.OnItemChangeListener {
    @BindView(R.id.header)
    HeaderView headerView;//头部
    @BindView(R.id.iv_photo)
    ImageView headImgView;
    @BindView(R.id.tv_name)
    EditText nameTv;
    @BindView(R.id.tv_gender)
    TextView genderTv;
    @BindView(R.id.et_mail)
    EditText mailEt;
    @BindView(R.id.et_phone)
    EditText phoneEt;

    @BindView(R.id.areaTv)
    TextView areaTv;

    @BindView(R.id.addressEt)
    EditText addressEt;

    /**
     * Path of the last cropped avatar; the same file is the only entry in files.
     */
    private String headImgPath;
    /**
     * Set when a district list is expected; setPopData3 reads and resets it.
     */
    private boolean inRefresh3;
    /**
     * actionClick reads this before opening the area picker; this class only reads it and never
     * sets it.
     */
    public boolean isLoaded;

    /**
     * Holds at most one file, the latest avatar; if it is not empty, saving goes through the
     * upload path.
     */
    private List<File> files = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user);
        // 加载省市联动数据
        mPresenter.getArea("0",0);
        initUi();
        // The header's right button is the save action.
        headerView.setRightBtnClick(submitListener);
        TokenBean uploadToken = ShareData.getCommonToken();
        // A cached common token is kept only if it exists and is at most 10 s old. For example, a
        // currentTime 4 000 ms ago keeps it, while 12 000 ms ago triggers a fresh getCommonToken.
        if (uploadToken == null || (System.currentTimeMillis() - uploadToken.currentTime > 10 * 1000)) {
            UploadUtil.getInstance(this).getCommonToken(-1);
        }
        mailEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only warns, on every change while the text is 40 or more characters long;
                // the text itself is not cut.
                if(s.length() >= 40){
                    showToast("最多输入40个字符哦~");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private UserInformation userinfo;

    private void initUi() {
        // Without the extra, userinfo stays null and the fields keep their layout defaults.
        userinfo = (UserInformation) (getIntent().getSerializableExtra("userinfo"));
        if (userinfo != null) {
            ImageUtils.load(this, headImgView, userinfo.photo);
            nameTv.setText(userinfo.realname);
            genderTv.setText(userinfo.sex);
            mailEt.setText(userinfo.eamil != null ? userinfo.eamil : "");
            phoneEt.setText(userinfo.phoneNum);
            if (! TextUtils.isEmpty(userinfo.birthday))
                bitstr = userinfo.birthday;
            addressEt.setText(userinfo.address);
            areaTv.setText(userinfo.domainName);
        }
    }

    View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The name is checked after trimming, so a name made only of spaces is rejected before
            // the dialog opens.
            if (TextUtils.isEmpty(nameTv.getText().toString()
                    .trim())) {
                showToast("名字不能为空");
                return;
            }
            showDia();
        }
    };

    /**
     * Nothing is written to userinfo until ensure is tapped, so cancelling leaves the object as
     * the pickers left it.
     */
    private void showDia() {
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_layout, null);
        TextView messageTv = (TextView) view.findViewById(R.id.tv_message);
        TextView ensureTv = (TextView) view.findViewById(R.id.tv_ensure);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancle);
        try {
            messageTv.setText("是否确认修改？");
        }catch (Exception e){
            e.printStackTrace();
        }
        ad.setView(view);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        ensureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name field is stored in username; mail is stored untrimmed and address
                // trimmed.
                userinfo.eamil = mailEt.getText() + "";
                userinfo.username = nameTv.getText() + "";
                userinfo.address = addressEt.getText().toString().trim();
                // If an avatar was picked, the files go along with the save; otherwise
                // updateUserInfo gets null as its second argument.
                if (files != null && files.size() > 0) {
                    mPresenter.pushFilesToQiNiu(userinfo, files);
                } else {
                    mPresenter.updateUserInfo(userinfo, null);
                }
                ad.dismiss();
            }
        });
        ad.show();
    }

    @OnClick({R.id.iv_get_photo, R.id.tv_gender,R.id.areaTv})
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.iv_get_photo:
                getPhoto();
                break;
            case R.id.tv_gender:
                showGenderPop();
                break;
            case R.id.areaTv:
                // While the area data is not ready, the click is replayed every 500 ms through
                // performClick until isLoaded turns true.
                if(isLoaded){
                    ShowPickerView();
                }else{
                    ToastUtil.showToast("正在获取数据。。。");
                    areaTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            areaTv.performClick();
                        }
                    },500);

                }

                break;
        }

    }


    private void showGenderPop() {
        ArrayList<String> genderList = new ArrayList<>();
        genderList.add("男");
        genderList.add("女");
        // The picked entry, one of the two strings in genderList, is written both to the label and
        // to userinfo.sex.
        OptionsPickerPopWin pickerPopWin = new OptionsPickerPopWin.Builder(this, new OptionsPickerPopWin.OnOptionsPickedListener() {

            @Override
            public void onDatePickCompleted(String options) {
                genderTv.setText(options);
                userinfo.sex = options;
            }
        }).setList(genderList).build();
        pickerPopWin.showPopWin(this);
    }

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
        // A timestamped name under Constant.SD_IMAGE_CACHE gives each capture its own file; any
        // missing parent folders are created first.
        File file = new File(Constant.SD_IMAGE_CACHE + File.separator + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // Compression, capped by setMaxPixel(1000), is set up before either image source starts.
        getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig().setMaxPixel(1000), false);
        // Index 0 is the first other button (the camera) and 1 is the album. The camera path needs
        // AppUtils.isCameraCanUse, and both paths crop to a 1:1 square.
        if (index == 0) {
            if (AppUtils.isCameraCanUse()) {
                getTakePhoto().onPickFromCaptureWithCrop(imageUri, new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
            } else {
                Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
            }
        } else if (index == 1) {
            // The album path picks at most one image and does not use imageUri.
            getTakePhoto().onPickMultipleWithCrop(1, new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        ImageUtils.load(headImgView, result.getImage().getPath());
        headImgPath = result.getImage().getPath();
        // Clearing first keeps only the newest photo, so a second pick replaces the first instead
        // of adding to it.
        files.clear();
        files.add(new File(headImgPath));
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Compares the phone field with the stored user's mobile. If they are equal, it ends with
     * RESULT_OK. If not, it opens the login screen with the new number as "account", clears stored
     * user and login data, and finishes all activities.
     */
    public void back() {
        if (phoneEt.getText().toString().equals(ShareData.getUser(this).user.mobile)) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("account", phoneEt.getText().toString());
            ToastUtil.showToast("修改成功，请重新登录");
            startActivity(intent);
            ShareData.removeUser(this);
            ShareData.removLogin(this);
            CusActivityManager.getInstance().finishAllActivity();
        }
    }

    /**
     * Index of the last chosen province, applied again each time the picker opens.
     */
    private int selected1;


    private OptionsPickerView pvOptions;

    /**
     * These three lists are handed to the picker; the second and third are replaced when a new
     * province or city is chosen.
     */
    public ArrayList<AreaBean> options1Items = new ArrayList<>();
    public ArrayList<AreaBean> options2Items = new ArrayList<>();
    public ArrayList<AreaBean> options3Items = new ArrayList<>();
    private String bitstr = "";
    private void ShowPickerView() {// 弹出选择器
        // The picker is built once and reused, but its lists are reloaded on every show.
        if (pvOptions == null) {

            pvOptions = new OptionsPickerView.Builder(this,new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int option3, View v) {
                    // Example: picking province P, city C and district D shows "PCD" in areaTv and
                    // sets domain to D's id.
                    AreaBean pro = options1Items.get(options1);
                    // With no city list, only the province name is shown and domain takes the
                    // province id. Otherwise domain becomes the district id, or the city id when
                    // there are no districts.
                    if (options2Items == null || options2Items.size() == 0) {
                        areaTv.setText(pro.name);
                        userinfo.domain = pro.id;
                    } else {
                        AreaBean city = options2Items.get(options2);
                        areaTv.setText(pro.name + city.name);
                        if (options3Items.size() > 0) {
                            userinfo.domain = options3Items.get(option3).id;
                            areaTv.append(options3Items.get(option3).name);
                        } else {
                            userinfo.domain = city.id;
                        }
                    }
                }
            })
                    .setTitleText("")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.parseColor("#3f87e3"))
                    .setContentTextSize(22)
                    .setOutSideCancelable(true)
                    .setOnItemChangeListener(this)
                    .build();
        }

        pvOptions.setNPicker(options1Items, options2Items, options3Items);// 三级选择器
        // Only the province index is restored; the city and district wheels are not.
        pvOptions.setSelectOptions(selected1);

        pvOptions.show();
    }

    /**
     * Set by onItem1Selected so that the next setPopData2 call applies the new city list.
     */
    private boolean inRefresh2 = false;
    @Override
    public void onItem1Selected(AreaBean pro,int selectd1) {
        inRefresh2 = true;
        mPresenter.getArea(pro.id,1);
        selected1= selectd1;
    }

    @Override
    public void onItem2Selected(AreaBean city) {
        // Requests the districts (level 2) of the chosen city.
        inRefresh3 = true;
        mPresenter.getArea(city.id,2);
    }


    /**
     * Applies options2Items only when a province change asked for it. It then sets inRefresh3 so
     * the following district list is applied too, even without a city event.
     */
    public void setPopData2() {
        if(inRefresh2){
            inRefresh2=false;
            inRefresh3 = true;
            pvOptions.setAdpater2(options2Items);
        }
    }

    public void setPopData3() {
        // Same gate for districts; because the flag resets, a call nobody asked for leaves the
        // picker unchanged.
        if (inRefresh3) {
            inRefresh3 = false;
            pvOptions.setAdapter3(options3Items);
        }
    }


}
