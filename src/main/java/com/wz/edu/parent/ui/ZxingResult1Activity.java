package com.wz.edu.parent.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.presenter.ZxingResult1ActivityPresenter;
import com.wz.edu.parent.widget.HeaderView;

/**
 * Shows the text of a scanned code that is neither a link nor an invitation, passed as the
 * "result" extra. Nothing starts it in the present code.
 */
public class ZxingResult1Activity extends BaseActivity<ZxingResult1ActivityPresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing_result1);
        ((HeaderView) findViewById(R.id.header)).setTitleT("扫描结果");
        ((TextView) findViewById(R.id.tv_result)).setText(getIntent().getStringExtra("result"));
    }
}
