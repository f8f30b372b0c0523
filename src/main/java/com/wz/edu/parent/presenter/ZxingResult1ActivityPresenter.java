/*
 * Presenter for ZxingResult1Activity with no members beyond PresenterImpl.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.ZxingResult1Activity;

public class ZxingResult1ActivityPresenter extends PresenterImpl<ZxingResult1Activity>{
}
