/*
 * Empty fragment typed with PresenterImpl; it adds nothing to BaseFragment.
 */
package com.wz.edu.parent.ui.fragment.home;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.mvp.impl.PresenterImpl;

public class HomeFragment extends BaseFragment<PresenterImpl> {
}
