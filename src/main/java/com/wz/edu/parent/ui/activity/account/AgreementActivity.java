/*
 * Shows the user agreement by reading the bundled asset agreement.txt into the content TextView
 * when the screen is created.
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
 * 用户协议
 */
public class AgreementActivity extends BaseActivity<PresenterImpl> {
    @BindView(R.id.tv_content)
    TextView contentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        init();
    }

    private void init() {
        getJson(this);
    }

    /**
     * Sizes the buffer from available(), reads it, and decodes it as UTF-8. Any exception is only
     * printed, so the TextView then gets an empty string. The text is both displayed and returned.
     */
    public String getJson(Context context) {
        String json = "";
        try {
            AssetManager am = context.getAssets();
            InputStream is = am.open("agreement.txt");

            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer);
            json = new String(buffer, "utf-8");
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentTv.setText(json);
        return json;
    }
}
