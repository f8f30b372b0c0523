package com.wz.edu.parent.presenter;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.school.photo.AlbumActivity;

/**
 * Presenter of the class album tabs. The tabs come from the stored user, and each class page
 * loads its albums through AlbumFragmentPresenter, so nothing is requested here.
 */
public class AlbumPresenter extends PresenterImpl<AlbumActivity> {
}
