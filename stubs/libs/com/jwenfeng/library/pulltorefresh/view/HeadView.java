/*
 * Stand-in for HeadView of the jwenfeng pull-to-refresh library
 * (com.jwenfeng.library.pulltorefresh), which no registry serves.
 */
package com.jwenfeng.library.pulltorefresh.view;

import android.view.View;

/**
 * The view shown above the content while pulling down: begin when a pull starts, progress as it
 * goes (distance pulled, distance needed), finishing when released short, loading while
 * refreshing, normal when back at rest.
 */
public interface HeadView {
    void begin();

    void progress(float progress, float all);

    void finishing(float progress, float all);

    void loading();

    void normal();

    View getView();
}
