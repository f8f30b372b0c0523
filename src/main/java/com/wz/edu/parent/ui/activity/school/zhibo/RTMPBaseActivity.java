package com.wz.edu.parent.ui.activity.school.zhibo;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.mvp.impl.PresenterImpl;

/**
 * Base of the live-streaming screens in the RTMP SDK sample this module came from. Only its name
 * is used now, as the log tag of PushVideoActivity.
 */
public abstract class RTMPBaseActivity extends BaseActivity<PresenterImpl> {
}
