/*
 * Presenter for HistoryResourceActivity that holds a FindModel and adds no behavior of its own.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.model.FindModel;
import com.wz.edu.parent.ui.activity.find.HistoryResourceActivity;

public class HistoryResourcePresenter extends PresenterImpl<HistoryResourceActivity> {
    FindModel model = new FindModel();
}
