/*
 * Callback contract for the stages of one download: waiting, preparing, prepared, downloading,
 * paused, completed, failed and cancelled. Each callback receives the TaskInfo involved, and only
 * onDownloadPrepared also passes a file size.
 */
package com.wz.edu.parent.download;

import com.wz.edu.parent.download.entity.TaskInfo;

public interface DownloadListener {

	// 准备下载
	public void onDownloadPrepared(int fileSize, TaskInfo taskInfo);

	// 等待下载
	public void onDownloadWaiting(TaskInfo taskInfo);

	// 准备中
	public void onDownloadPreparing(TaskInfo taskInfo);

	// 下载中
	public void onDownloading(TaskInfo taskInfo);

	//下载暂停
	public void onDownloadPaused(TaskInfo taskInfo);
	
	// 下载完成
	public void onDownloadCompleted(TaskInfo taskInfo);

	// 下载失败
	public void onDownloadFailed(TaskInfo taskInfo);

	// 下载取消
	public void onDownloadCancel(TaskInfo taskInfo);

}
