/*
 * Presenter for the main screen; it holds a SettingModle and adds no behaviour.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.MainActivity;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.model.SettingModle;

public class MainPresenter extends PresenterImpl<MainActivity> {
    SettingModle model = new SettingModle();



}
