/*
 * Presenter for ChooseChildActivity that makes no requests; onDestroy only runs the superclass
 * teardown.
 */
package com.wz.edu.parent.presenter2;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.timerecord.ChooseChildActivity;

public class ChooseChildPresenter extends PresenterImpl<ChooseChildActivity> {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
