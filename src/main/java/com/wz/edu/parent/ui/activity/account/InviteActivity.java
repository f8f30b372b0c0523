/*
 * Shows a student's invite screen. The student comes from the "student" intent extra, the
 * presenter is asked for QR data by student id, and shengcheng draws a given string as the QR
 * image. A guide overlay hides when the flag stored under this class name is false, and closing
 * the overlay stores false. The share button builds a share entry from the fixed invite address
 * and the student's name.
 */
package com.wz.edu.parent.ui.activity.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.ShareEntity;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.presenter.InviteActivityPresenter;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.record.ShareData;

/**
 * @Description:邀请页面
 */
public class InviteActivity extends BaseActivity<InviteActivityPresenter> {
    public String qrUrl="";
    /**
     * The share button passes this address unchanged as the share link.
     */
    public String httpurl="http://admin.school.example/admin/invite/invite_toPage.action?code=";
    @BindView(R.id.scanImg)
    ImageView scanImg;
    @BindView(R.id.inviteTv)
    public TextView inviteTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.guideLayout)
    View guideLayout;
    @BindView(R.id.text3)
    TextView text3;
    public StudentListBean student;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // The guide flag is keyed by the class name. A false value hides the overlay immediately.
        boolean showGuide = ShareData.getBoolean(getClassName());
        if (!showGuide) {
            guideLayout.setVisibility(View.GONE);
        }
        student = (StudentListBean) getIntent().getSerializableExtra("student");
        // Without a student, the screen shows a toast and requests no QR data. The share button
        // checks for the same case.
        if (student == null) {
            showToast("没有获取到学生信息");
        } else {
            nameTv.setText(student.studentName);
            text3.setText(student.studentName+"的二维码及邀请码");
            mPresenter.getErweima(student.studentId);
        }
    }

    @Override
    protected void onStop() {
        // Closes any loading indicator when the screen stops, and onResume does the same on
        // return. A loading indicator is therefore not left showing across leaving and coming
        // back.
        super.onStop();
        dismissLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dismissLoading();
    }

    @OnClick({R.id.iv_share, R.id.textView4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share://分享
                if (student == null) {
                    showToast("没有获取到学生信息");
                    break;
                }
                String title = student.studentName+"分享了一些您应该知道的秘密，赶紧来围观吧 ！";
                String desc = student.studentName+"最近长大了很多，愿意陪着他/她一起经历愉快的瞬间吗？这里有很多小伙伴，他们都听着相同的故事，但却在体验不同的人生";
                showSharePop(new ShareEntity(httpurl, title,null, null, desc,this,null));
                break;
            case R.id.textView4://关闭引导
                guideLayout.setVisibility(View.GONE);
                ShareData.saveBoolean(getClassName(), false);
                break;
        }
    }

    /**
     * Encodes the given string as a square bitmap whose side is 176 dp converted to pixels. An
     * encoding error is printed and leaves the image unchanged.
     */
    public void shengcheng(String qrUrl){
        try {
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(qrUrl, AppUtils.dip2px(this,176));
            scanImg.setImageBitmap(bitmap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
