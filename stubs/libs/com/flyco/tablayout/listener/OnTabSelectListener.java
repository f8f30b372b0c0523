/*
 * Stand-in for OnTabSelectListener of FlycoTabLayout (com.flyco.tablayout), which no registry
 * serves for the support library.
 */
package com.flyco.tablayout.listener;

/**
 * Told when a tab is clicked: onTabSelect for a new tab, onTabReselect for the current one.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
