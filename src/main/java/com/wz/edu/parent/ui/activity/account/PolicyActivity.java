/*
 * Shows the text of the bundled asset policy.txt in the tv_content view: onCreate sets the layout,
 * then init calls getJson, which reads the asset and puts it on screen.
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

public class PolicyActivity extends BaseActivity<PresenterImpl>{

    @BindView(R.id.tv_content)
    TextView contentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        init();
    }

    private void init() {
        getJson(PolicyActivity.this);


    }
    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. On an
     * IOException the trace is printed and the view gets the empty string, so the screen stays
     * blank instead of crashing; the same text is also returned.
     */
    public String  getJson( Context context){
        String img = "";
        try {
            AssetManager am = context.getAssets();
            InputStream is = null;
            try {
                is = am.open("policy.txt");
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                img = new String(buffer, "utf-8");
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        contentTv.setText(img);
        return img;
    }
}
