/*
 * Shows the synchronous-course menu and opens the details screen for whichever of its two entries
 * is tapped. onCreate inflates the layout and binds views and clicks through ButterKnife. A tap on
 * the theme or chart view reaches action, which maps it to a type code and hands that code to
 * toActivity.
 */
package com.wz.edu.parent.ui.activity.school.synchronouscourse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.R;

/**
 * 同步课堂
 */

public class SynchronousCourseActivity extends Activity {

    @BindView(R.id.zhutiketang)
    ImageView zhutiketang;
    @BindView(R.id.teseketang)
    ImageView teseketang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synchronous_course);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.theme, R.id.chart})
    public void action(View view) {
        switch (view.getId()) {
            case R.id.theme:
                //主题课堂
                toActivity(192);
                break;
            case R.id.chart:
                //特色课堂
                toActivity(193);
                break;

        }
    }


    public void toActivity(int type) {
        Intent intent = new Intent(this, SynchronousCourseDetailsActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
