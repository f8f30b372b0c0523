/*
 * Shows one quick notice read from the "notice" intent extra, with its release time formatted
 * without seconds and its content text.
 */
package com.wz.edu.parent.ui.activity.account;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.QuickNotice;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.utils.StringUtils;

public class DetailQuickNoticeActivity extends BaseActivity<PresenterImpl> {
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_content)
    TextView contentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_quick_notice);

        setUi();
    }

    private void setUi() {
        QuickNotice notice = (QuickNotice) getIntent().getSerializableExtra("notice");
        // When the extra is absent, both text views keep whatever the layout gives them.
        if (notice != null) {
            timeTv.setText(StringUtils.formatDateNoSecond(notice.releaseTime));
            contentTv.setText(notice.content);
        }
    }
}
