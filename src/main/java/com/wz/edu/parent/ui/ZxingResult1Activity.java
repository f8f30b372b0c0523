package com.wz.edu.parent.ui;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.presenter.ZxingResult1ActivityPresenter;

/**
 * The view type of ZxingResult1ActivityPresenter. Nothing in the code starts it, so it holds no
 * screen of its own.
 */
public class ZxingResult1Activity extends BaseActivity<ZxingResult1ActivityPresenter> {
}
