/*
 * Lets the user join either by typing an invitation code or by opening the scanner screen. A
 * non-empty code is passed as the "yaoqingma" extra to ChildManaActivity, and this screen then
 * finishes. The optional "msg" intent extra swaps the back button for a close icon and is
 * forwarded to ZxingActivity. Without "msg", the scanner is opened through ActivityUtils.next.
 */
package com.wz.edu.parent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.account.ChildManaActivity;
import com.wz.edu.parent.utils.ActivityUtils;
import com.wz.edu.parent.widget.HeaderView;

public class ApplyJoinActivity extends BaseActivity<PresenterImpl> implements View.OnClickListener {
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.sureTv)
    TextView sureTv;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_visist_mode)
    TextView tv_visist_mode;
    /**
     * Null when the activity was started without a "msg" extra. onCreate and onClick both branch
     * on it.
     */
    private String msg = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_join);
        msg = getIntent().getStringExtra("msg");
        // Only screens opened with "msg" get the close icon; otherwise the header keeps its
        // default back button.
        if(msg!=null){
            headerView.setBackBtn(R.drawable.selector_btn_close);
        }
        initListener();
    }

    private void initListener() {
        sureTv.setOnClickListener(this);
        tv_visist_mode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sureTv:
                // Only an empty field is rejected. A code of spaces, such as "  ", passes and is
                // sent as it is.
                if(TextUtils.isEmpty(et_content.getText().toString())){
                    showToast("请输入邀请码");
                    return ;
                }
                Intent intent=new Intent(this,ChildManaActivity.class);
                intent.putExtra("yaoqingma",et_content.getText().toString());
                startActivity(intent);
                // Finishing here keeps this screen out of the back stack once the code has been
                // handed on.
                finish();
                break;
            case R.id.tv_visist_mode:
                if(msg!=null){
                    Intent intent1=new Intent(ApplyJoinActivity.this,ZxingActivity.class);
                    // Passes the same "msg" on, so the scanner screen is opened in the same mode.
                    intent1.putExtra("msg",msg);
                    startActivity(intent1);
                    finish();
                } else {
                    ActivityUtils.next(this,ZxingActivity.class,true);
                }
                break;
            default:
                break;
        }
    }
}
