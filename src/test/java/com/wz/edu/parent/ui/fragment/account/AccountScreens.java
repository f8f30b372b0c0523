package com.wz.edu.parent.ui.fragment.account;

import com.wz.edu.parent.BackendTest;

/**
 * Base of the account tab's tests: opens the tab in MainActivity.
 */
public abstract class AccountScreens extends BackendTest {

    protected static AccountFragment openAccountTab() {
        return openTab(3, AccountFragment.class);
    }
}
