/*
 * Stand-in for BaseRefreshListener of the jwenfeng pull-to-refresh library
 * (com.jwenfeng.library.pulltorefresh), which no registry serves.
 */
package com.jwenfeng.library.pulltorefresh;

/**
 * Told when the user pulls down far enough to refresh, or up far enough to load more.
 */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
