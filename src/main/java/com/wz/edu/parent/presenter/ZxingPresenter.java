/*
 * Presenter for ZxingActivity that adds nothing to its PresenterImpl base.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.ZxingActivity;

public class ZxingPresenter extends PresenterImpl<ZxingActivity>{
}
