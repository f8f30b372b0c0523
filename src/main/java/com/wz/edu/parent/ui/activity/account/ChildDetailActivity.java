/*
 * Shows one child's photo, sex label, name and birthday, taken from a serialized StudentListBean
 * passed in the "student" extra. initDatas fills the views and turns the sex code into a label.
 * The back icon closes the screen. The edit and invite icons open UpdataChildActivity (request
 * 1004) or InviteActivity, and both get that same bean. A successful edit makes the presenter
 * reload the student by its id.
 */
package com.wz.edu.parent.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.presenter.ChildDetailPresenter;
import com.wz.edu.parent.utils.glidecache.GlideUtils;

public class ChildDetailActivity extends BaseActivity<ChildDetailPresenter> {


    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.sexTv)
    TextView sexTv;

    @BindView(R.id.nameTv)
    TextView nameTv;

    @BindView(R.id.birthTv)
    TextView birthTv;

    private StudentListBean student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_detail);
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);

        // The "student" extra must be present: initDatas reads child.sex with no null check.
        student = (StudentListBean) getIntent().getSerializableExtra("student");

        initDatas(student);
    }

    /**
     * Rewrites child.sex in place from the raw code to a display label, so the bean handed on as
     * "student" carries the label. A bean that already carries the label "女" keeps it; any other
     * label maps to "男".
     */
    public void initDatas(StudentListBean child) {

        this.student = child;

        // "0" or "女" maps to "女"; any other value, null included, maps to "男".
        if ("0".equals(child.sex) || "女".equals(child.sex)) {
            child.sex = "女";
        } else {
            child.sex = "男";
        }

        sexTv.setText(child.sex);
        nameTv.setText(child.studentName);
        birthTv.setText(child.birthday);

        Log.e("student.photo", child.photo + "");

        // The loading mipmap is used both while the photo loads and when it fails.
        GlideUtils.loadImage(this, child.photo, iv_photo,
                R.mipmap.fing_img_loading, R.mipmap.fing_img_loading);

    }

    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.inviteTv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:

                Intent intent2 = new Intent(this, UpdataChildActivity.class);
                // The bean passed on was already rewritten by initDatas, so the editor gets "男" or
                // "女" rather than the raw code.
                intent2.putExtra("student", student);
                startActivityForResult(intent2, 1004);
                break;
            case R.id.inviteTv:
                Intent intent = new Intent(this, InviteActivity.class);
                intent.putExtra("student", student);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1004 && resultCode == RESULT_OK){
           // Only request 1004 with RESULT_OK reloads. The id comes from the bean captured in
           // onCreate.
           mPresenter.getstudent(student.studentId);
        }
    }
}
