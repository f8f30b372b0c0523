/*
 * Stand-in for FooterView of the jwenfeng pull-to-refresh library
 * (com.jwenfeng.library.pulltorefresh), which no registry serves.
 */
package com.jwenfeng.library.pulltorefresh.view;

import android.view.View;

/**
 * The view shown below the content while pulling up; the calls mirror HeadView.
 */
public interface FooterView {
    void begin();

    void progress(float progress, float all);

    void finishing(float progress, float all);

    void loading();

    void normal();

    View getView();
}
