/*
 * Two parameterless requests for school data. getSchoolInfo posts an empty
 * SchoolIntroductionParasm for one Schoolinfo, and getCamera sends CameraParam through
 * postCallbackList, the list variant.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.Camera;
import com.wz.edu.parent.bean.Schoolinfo;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.CameraParam;
import com.wz.edu.parent.net.request.SchoolIntroductionParasm;

/**
 * 学校信息
 */

public class SchoolInfoModel extends BaseModle {

    public void getSchoolInfo(Callback<Schoolinfo> callback) {
        SchoolIntroductionParasm parasm = new SchoolIntroductionParasm();
        postCallbackObject(parasm, callback, TAG);
    }

    public void getCamera(Callback<Camera> callback) {
        CameraParam param = new CameraParam();
        postCallbackList(param, callback, TAG);

    }
}
