/*
 * Lets the user edit a profile that arrives in the "userinfo" intent extra. initUi fills the
 * fields, the gender picker, area picker and photo sheet change them, and the header's right
 * button asks for confirmation before handing the updated object to the presenter. A new head
 * photo waits in files. If files holds one, confirming sends it through pushFilesToQiNiu;
 * otherwise updateUserInfo is called directly. Area data loads one level at a time: onCreate
 * requests level 0, each level-1 or level-2 selection requests the next level, and
 * setPopData2/setPopData3 push the reloaded lists into the open picker. back decides whether to
 * return to the caller or force a new login.
 */
package com.wz.edu.parent.ui.activity.account;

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
import com.wz.edu.parent.presenter.EditInformationPresenter;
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

/**
 * @Description:修改个人信息
 */

public class EditInformationActivity extends BasePhotoActivity<EditInformationPresenter> implements ActionSheet.ActionSheetListener,WheelOptions.OnItemChangeListener {

    @BindView(R.id.iv_photo)
    ImageView headImgView;
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.tv_name)
    EditText nameTv;
    @BindView(R.id.tv_gender)
    TextView genderTv;
    @BindView(R.id.areaTv)
    TextView areaTv;
    @BindView(R.id.et_mail)
    EditText mailEt;
    /**
     * This is a plain TextView, not an editor. back compares its text with the stored user's
     * mobile number.
     */
    @BindView(R.id.et_phone)
    TextView phoneEt;
    @BindView(R.id.addressEt)
    EditText addressEt;
    /**
     * The picker is built the first time ShowPickerView runs and is reused after that. setPopData2
     * and setPopData3 call into it, so they depend on the picker having been shown.
     */
    private OptionsPickerView pvOptions;
    /**
     * Holds the index of the level-1 item last scrolled to. ShowPickerView passes it to
     * setSelectOptions, so reopening the picker starts at that item.
     */
    private int selected1;
    /**
     * Gates the area click. While it is false, the click only shows a toast and retries itself
     * after 500 ms.
     */
    public boolean isLoaded;

    private String headImgPath;
    /**
     * Holds at most one file, because takeSuccess clears the list before adding the new photo. A
     * non-empty list makes confirmation take the upload path.
     */
    private List<File> files = new ArrayList<>();
    /**
     * The profile object from the intent. The pickers and the confirm dialog edit its fields in
     * place, and then the whole object goes to the presenter.
     */
    private UserInformation userinfo;
    /**
     * These are the backing lists for the three picker columns, handed to the picker by reference.
     * Lists 2 and 3 hold the children of whatever item was last selected one level up.
     */
    public ArrayList<AreaBean> options1Items = new ArrayList<>();
    public ArrayList<AreaBean> options2Items = new ArrayList<>();
    public ArrayList<AreaBean> options3Items = new ArrayList<>();
    /**
     * A blank or whitespace-only name stops the save with a toast. Any other name opens the
     * confirmation dialog first.
     */
    View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(nameTv.getText().toString().trim())) {
                showToast("名字不能为空");
            } else {
                showDia();
            }
        }
    };
    /**
     * Takes the profile birthday only when it is non-empty.
     */
    private String bitstr = "";
    /**
     * Set when a level-1 item changes, so the next setPopData2 call refreshes column 2.
     */
    private boolean inRefresh2 = false;
    private boolean inRefresh3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_information);
        // Starts loading the first area level, with parent id "0" and level 0, before the fields
        // are filled. The area data can then already be present when the area field is tapped.
        mPresenter.getArea("0", 0);
        initUi();
        headerView.setRightBtnClick(submitListener);
        TokenBean token = ShareData.getCommonToken();
        // Requests a new common token when none is stored, or when the stored currentTime lies
        // more than 10000 ms before now.
        if ((token == null) || ((System.currentTimeMillis() - token.currentTime) > 10000)) {
            UploadUtil.getInstance(this).getCommonToken(-1);
        }
        mailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only shows a warning. It fires on every change once the length is 40 or more;
                // nothing here shortens the text.
                if (s.length() >= 40) {
                    showToast("最多输入40个字符哦~");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initUi() {
        userinfo = (UserInformation) getIntent().getSerializableExtra("userinfo");
        if (userinfo != null) {
            ImageUtils.load(this, headImgView, userinfo.photo);
            nameTv.setText(userinfo.realname);
            genderTv.setText(userinfo.sex);
            mailEt.setText(userinfo.eamil);
            phoneEt.setText(userinfo.phoneNum);
            if (!TextUtils.isEmpty(userinfo.birthday)) {
                bitstr = userinfo.birthday;
            }
            addressEt.setText(userinfo.address);
            areaTv.setText(userinfo.domainName);
        }
    }

    /**
     * 确认修改的对话框
     */
    private void showDia() {
        // Builds a custom dialog from dialog_layout. Cancel just dismisses it; ensure copies the
        // text fields into userinfo, starts the save and then dismisses.
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout,
                null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_ensure = (TextView) view.findViewById(R.id.tv_ensure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancle);
        try {
            tv_message.setText("是否确认修改？");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ad.setView(view);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Email and name are taken as typed, and only the address is trimmed. Gender and
                // domain were already written into userinfo by their pickers.
                userinfo.eamil = mailEt.getText() + "";
                userinfo.username = nameTv.getText() + "";
                userinfo.address = addressEt.getText().toString().trim();
                // A pending photo goes through the upload call together with the same userinfo.
                // Without one, updateUserInfo receives null as its second argument.
                if ((files != null) && (files.size() > 0)) {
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
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.iv_get_photo:
                getPhoto();
                break;
            case R.id.tv_gender:
                showGenderPop();
                break;
            case R.id.areaTv:
                // Until the area data is ready, the click fires itself again through performClick
                // after 500 ms. It keeps repeating every half second until isLoaded is true.
                if (!isLoaded) {
                    ToastUtil.showToast("正在获取数据。。。");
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

    private void showGenderPop() {
        ArrayList<String> statusList = new ArrayList<>();
        statusList.add("男");
        statusList.add("女");
        OptionsPickerPopWin optionsPickerPopWin = new OptionsPickerPopWin.Builder(this, new OptionsPickerPopWin.OnOptionsPickedListener() {
            @Override
            public void onDatePickCompleted(String status) {
                genderTv.setText(status);
                // Writes the chosen string straight into userinfo. Picking "男" sets both the label
                // and sex to that exact text.
                userinfo.sex = status;
            }
        }).setList(statusList).build();
        optionsPickerPopWin.showPopWin(this);
    }


    public void getPhoto() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(false)
                .setOtherButtonTitles("拍照", "从手机相册选择")
                .setListener(this)
                .show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Names the target file with the current milliseconds under the image cache directory.
        // Parent directories are created when they are missing.
        File file = new File(Constant.SD_IMAGE_CACHE + File.separator + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // Compression caps images at 1000 pixels on both the camera path and the gallery path.
        getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig().setMaxPixel(1000), false);
        // Index 0 is "拍照" and index 1 is the album entry, in the order given to
        // setOtherButtonTitles. Both paths crop to a 1:1 aspect. The album path picks at most one
        // image and does not use imageUri.
        if (index == 0) {
            if (AppUtils.isCameraCanUse()) {
                getTakePhoto().onPickFromCaptureWithCrop(imageUri, new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
            } else {
                Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
            }
        } else if (index == 1) {
            getTakePhoto().onPickMultipleWithCrop(1, new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
        }
    }


    @Override
    public void takeSuccess(TResult result) {
        // Shows the cropped image right away and keeps its path as the single pending file.
        // Nothing is uploaded until the user confirms.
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

    /**
     * If the shown phone number equals the stored user's mobile, it returns RESULT_OK to the
     * caller. Otherwise it clears the stored user and login data, opens login with the shown
     * number as "account", and finishes every activity that CusActivityManager tracks.
     */
    public void back(){
        if(phoneEt.getText().toString().equals(ShareData.getUser(this).user.mobile)){
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }else{//重新登录
            Intent intent = new Intent(this,LoginActivity.class);
            intent.putExtra("account",phoneEt.getText().toString());
            ToastUtil.showToast("修改成功，请重新登录");
            startActivity(intent);
            ShareData.removeUser(this);
            ShareData.removLogin(this);
            CusActivityManager.getInstance().finishAllActivity();
        }
    }

    private void ShowPickerView() {// 弹出选择器
        if (pvOptions == null) {
            // The three indexes point into the current contents of options1Items, options2Items
            // and options3Items. Lists 2 and 3 reflect the last children loaded, not a snapshot
            // taken when the picker was opened.
            pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    AreaBean op1 = options1Items.get(options1);
                    // Without a second level domain becomes the first-level id. Otherwise domain
                    // becomes the third-level id, or the second-level id when there is no third
                    // level.
                    if (options2Items == null || options2Items.size() == 0) {
                        areaTv.setText(op1.name);
                        userinfo.domain = op1.id;
                    } else {
                        AreaBean op2 = options2Items.get(options2);
                        // Names are joined without a separator. For example, level names A and B
                        // give "AB", and the third name is appended only when level 3 has items.
                        areaTv.setText(op1.name + op2.name);
                        if (options3Items.size() > 0) {
                            userinfo.domain = options3Items.get(options3).id;
                            areaTv.append(options3Items.get(options3).name);
                        } else {
                            userinfo.domain = op2.id;
                        }
                    }
                }
            }).setTitleText("")//标题文字
                    .setDividerColor(Color.BLACK)//设置分割线的颜色
                    .setTextColorCenter(Color.parseColor("#3f87e3"))//设置选中项的颜色
                    .setContentTextSize(22)
                    .setOutSideCancelable(true)
                    .setOnItemChangeListener(this)
                    .build();

        }
        // 三级联动效果
        pvOptions.setNPicker(options1Items, options2Items, options3Items);
        //设置默认选中的一级项目
        pvOptions.setSelectOptions(selected1);
        //显示
        pvOptions.show();
    }

    /**
     * Arms inRefresh2, asks the presenter for the chosen item's children at level 1, and remembers
     * the index for the next opening.
     */
    @Override
    public void onItem1Selected(AreaBean areaBean, int index) {
        inRefresh2 = true;
        mPresenter.getArea(areaBean.id, 1);
        selected1 = index;
    }

    /**
     * A level-2 change arms only the third-column refresh before requesting that item's children
     * at level 2.
     */
    @Override
    public void onItem2Selected(AreaBean areaBean) {
        inRefresh3 = true;
        mPresenter.getArea(areaBean.id, 2);
    }

    /**
     * Applies level-2 data only after a level-1 change. It also arms inRefresh3, so the level-3
     * data that follows is applied even without a level-2 scroll.
     */
    public void setPopData2() {
        if (inRefresh2) {
            inRefresh2 = false;
            inRefresh3 = true;
            pvOptions.setAdpater2(options2Items);
        }
    }

    /**
     * Consumes the flag, so a level-3 load that no picker change asked for leaves column 3
     * untouched.
     */
    public void setPopData3() {
        if (inRefresh3) {
            inRefresh3 = false;
            pvOptions.setAdapter3(options3Items);
        }
    }
}
