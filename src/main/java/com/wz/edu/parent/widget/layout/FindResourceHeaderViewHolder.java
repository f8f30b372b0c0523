package com.wz.edu.parent.widget.layout;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

/**
 * Refresh header of the find screen's BGARefreshLayout: the library's pull-down picture and
 * frame animations, with the pictures the screen sets, and the "loading more" footer.
 */
public class FindResourceHeaderViewHolder extends BGAMeiTuanRefreshViewHolder {

    /**
     * @param isLoadingMoreEnabled whether the layout shows a footer while loading more
     */
    public FindResourceHeaderViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
        setLoadingMoreText("加载中...");
    }
}
