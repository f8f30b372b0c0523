/*
 * Presenter for the download management screen that adds nothing to the base presenter.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.find.DownloadManageActivity;

public class DownloadManagePresenter extends PresenterImpl<DownloadManageActivity> {
}
