package com.wz.edu.parent.ui.activity.school.schcontrol;

import android.os.Bundle;
import android.widget.TextView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Camera;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.utils.ipcamera.utils.SystemValue;
import com.wz.edu.parent.widget.HeaderView;

/**
 * One campus camera, passed as the "camera" extra. The IP camera is a device with no feed here,
 * so the screen shows the camera's name, device id and position, and puts its credentials into
 * SystemValue, where the utils.ipcamera helpers keep the device being watched.
 */
public class ControlDetailActivity extends BaseActivity<PresenterImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_detail);
        Camera camera = (Camera) getIntent().getSerializableExtra("camera");
        HeaderView headerView = (HeaderView) findViewById(R.id.header);
        if (camera == null) {
            headerView.setTitleT("校园监控");
            return;
        }
        // Same mapping as SchoolControlAcrivity.CameraInfo: key is the user, uid the device id.
        SystemValue.deviceName = camera.key;
        SystemValue.devicePass = camera.pwd;
        SystemValue.deviceId = camera.uid;
        headerView.setTitleT(camera.name);
        ((TextView) findViewById(R.id.tv_camera_name)).setText(camera.name);
        ((TextView) findViewById(R.id.tv_camera_uid)).setText(camera.uid);
        ((TextView) findViewById(R.id.tv_camera_position)).setText(camera.position);
    }

    @Override
    protected void onDestroy() {
        // The device is no longer watched once the screen closes.
        SystemValue.deviceName = null;
        SystemValue.devicePass = null;
        SystemValue.deviceId = null;
        super.onDestroy();
    }
}
