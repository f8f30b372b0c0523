/*
 * Empty-state screen with a single action: tapping textView4 opens ChildManaActivity.
 */
package com.wz.edu.parent.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.presenter.getChildentPresenter;

public class ChildEmptyActivity extends BaseActivity<getChildentPresenter> {
    @BindView(R.id.tipLayout)
    public View tipLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_empty);

    }
    @OnClick({R.id.textView4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView4:
                startActivity(new Intent(this, ChildManaActivity.class));
                // Finishing here means Back from the child list does not return to this empty
                // screen.
                finish();
                break;
            default:
                break;
        }
    }
}
