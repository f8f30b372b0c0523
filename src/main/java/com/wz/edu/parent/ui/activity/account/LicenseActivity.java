/*
 * Shows the user license agreement. On creation it reads the bundled asset file agreement.txt as
 * UTF-8 and puts the whole text into the content TextView.
 */
package com.wz.edu.parent.ui.activity.account;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.mvp.impl.PresenterImpl;

import java.io.IOException;
import java.io.InputStream;

/**
 * 用户许可协议
 */
public class LicenseActivity extends BaseActivity<PresenterImpl> {
    @BindView(R.id.tv_content)
    TextView contentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before init(), because getJson writes straight into contentTv
        // from this layout.
        setContentView(R.layout.activity_license);

        init();
    }

    private void init() {
        getJson(LicenseActivity.this);
    }

    public String getJson(Context context) {
        String Result = "";
        try {
            AssetManager assetManager = context.getAssets();
            try {
                InputStream inputStream = assetManager.open("agreement.txt");

                // The buffer is sized from available() and filled in one read. If opening or
                // reading throws, the exception is printed and Result stays empty, so the view
                // shows an empty string.
                int length = inputStream.available();
                byte[] buffer = new byte[length];
                inputStream.read(buffer);
                Result = new String(buffer, "utf-8");
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        contentTv.setText(Result);
        return Result;
    }
}
