/*
 * Presenter bound to PushphotoView that adds nothing to the inherited PresenterImpl behaviour.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.school.classspace.PushphotoView;

public class SchoolViewNoticePresenter extends PresenterImpl<PushphotoView> {
}
