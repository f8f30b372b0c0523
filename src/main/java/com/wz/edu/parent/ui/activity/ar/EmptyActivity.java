package com.wz.edu.parent.ui.activity.ar;

import android.content.Intent;
import android.os.Bundle;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean2.NativeData;
import com.wz.edu.parent.mvp.impl.PresenterImpl;

public class EmptyActivity extends BaseActivity<PresenterImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        // Requires the "nativeData" extra. Its three fields are re-sent as separate string extras
        // under the keys UnityPlayerActivity reads, and this screen closes behind the player.
        NativeData data = (NativeData) getIntent().getSerializableExtra("nativeData");

        Intent intent = new Intent(this, UnityPlayerActivity.class);
        intent.putExtra("serverUrl", data.AssetBundleServerURL);
        intent.putExtra("bundleName", data.SceneAssetbundleName);
        intent.putExtra("sceneName",data.SceneName);
        startActivity(intent);
        finish();
    }

}
