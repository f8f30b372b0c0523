/*
 * Process-wide singleton that starts, queries and deletes downloads, keeping file and per-thread
 * progress records through DBManager and passing work to a bound DownloadService.
 * startDownload(FileInfo) either skips completed files or builds a TaskInfo with saved progress.
 * If no service is bound yet, the task waits in a semaphore-guarded list until onServiceConnected
 * posts MSG_BIND_SUC, and the Handler then moves the list into the service. Query methods merge
 * stored records with live state from the service when it is bound. Delete methods remove database
 * rows and local files, or ask the service to cancel a task it is running.
 */
package com.wz.edu.parent.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.wz.edu.parent.download.entity.FileInfo;
import com.wz.edu.parent.download.entity.TaskInfo;
import com.wz.edu.parent.download.entity.ThreadInfo;
import com.wz.edu.parent.greendao.DBManager;

import java.io.File;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Description：下载管理器，负责下载文件及获取相关下载信息
 */
public class DownloadManager {
	
	/**
	 * Message code posted once binding yields a non-null DownloadService.
	 */
	private static final int MSG_BIND_SUC = 1;
	private static DownloadManager mManager;
	/**
	 * Set in onServiceConnected and null until the first binding completes; several methods branch
	 * on it.
	 */
	private DownloadService mService;
	/**
	 * Created once by initServiceConn and reused for every bind.
	 */
	private ServiceConnection mServiceConn;
	private static String TAG = "DownloadManager";
	private Context mContext;
	/**
	 * Tasks waiting for the service; only touched while holding mSemaphList.
	 */
	private LinkedList<TaskInfo> mListTask;
	/**
	 * One-permit semaphore used as a lock around mListTask.
	 */
	private Semaphore mSemaphList;
	/**
	 * Created in init with the no-argument constructor, so it runs on the Looper of the thread
	 * that built the manager.
	 */
	private Handler mHandler;
	
	private DownloadManager(Context context){
		// Keeps the application context, so the singleton holds no reference to a caller's
		// Activity.
		mContext = context.getApplicationContext();
		//初始化操作
		init();
	}
	
	/**
	 * 获取单例
	 * @param context
	 * @return
	 */
	public static synchronized DownloadManager getInstance(Context context){
		// Only the first call's context is kept; later calls ignore their argument and return the
		// same instance.
		if(mManager == null){
			synchronized (DownloadManager.class) {
				if(mManager == null){
					mManager = new DownloadManager(context);
				}
			}
		}
		return mManager;
	}
	
	/**
	 * 开始下载
	 * @param fileInfo
	 */
	public void startDownload(FileInfo fileInfo){
		// A null URL only shows a toast; nothing is stored or started.
		if(fileInfo.getResUrl() == null){
			Toast.makeText(mContext, "下载链接为空~~~", Toast.LENGTH_SHORT).show();
		}else{
			//查询下载信息
			TaskInfo taskInfo = new TaskInfo(fileInfo.getResUrl(),
											fileInfo.getFilePath(),
											fileInfo.getFileName(),
											fileInfo.getFileSize(),
											0);
			// An existing record for this URL decides between a fresh start and a resume.
			FileInfo dbFileInfo = DBManager.getInstance(mContext).getDownloadFileInfoByResUrl(fileInfo.getResUrl());
			if(dbFileInfo == null){
				//记录并启动
				fileInfo.setCreateDate(String.valueOf((new Date().getTime())));
				DBManager.getInstance(mContext).insertDownloadFileInfo(fileInfo);
			}else{
				Log.e(TAG,"已经存在下载记录了~~");
				//已经存在，则判断是否下载完成
				if(dbFileInfo.isCompleted()){
					// A completed file returns here without queuing any task.
					return;
				}
				//未下载完成，则继续下载
				
				//获取任务当前进度
				List<ThreadInfo> listTInfo = DBManager.getInstance(mContext).getThreadInfoByUrl(fileInfo.getResUrl());
				// Resume: the finished counts of all thread records are added up, so threads at
				// 100 and 250 give the task a starting finished value of 350.
				if(listTInfo.size() > 0){
					for(ThreadInfo tInfo : listTInfo){
						taskInfo.setFinished(taskInfo.getFinished()+tInfo.getFinished());
					}
				}
			}
			
			//开始下载
			startDownload(taskInfo);
		}
	}
	
	/**
	 *  开始下载任务
	 * @param taskInfo
	 */
	private void startDownload(TaskInfo taskInfo){
		// Null tasks are ignored.
		if(taskInfo != null){
			// Binding completes asynchronously, so without a service the task is parked in
			// mListTask instead of being lost.
			if(mService == null){
				//创建并启动服务
				bindService();
				//若service服务未创建好，则把任务临时存入队列中
				try {
					// The lock is needed because the Handler drains this same list when binding
					// succeeds.
					mSemaphList.acquire();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// contains relies on TaskInfo.equals, so an equal task already waiting is not
				// added again.
				if(!mListTask.contains(taskInfo)){
					mListTask.add(taskInfo);
				}
				mSemaphList.release();
			}else{
				//直接传给服务进行下载
				mService.putDownloadTaskQueue(taskInfo);
			}
		}
	}
	
	/**
	 * 暂停下载
	 * @param url
	 */
	public void pauseDownload(String url) {
		// An empty URL or an unbound service makes this a no-op; nothing is remembered for later.
		if(!TextUtils.isEmpty(url) && mService != null){
			mService.pause(url);
		}
	}
	
	/**
	 * 下载管理初始化
	 */
	private void init(){
		// Queue and lock must exist before any bind can deliver MSG_BIND_SUC.
		mListTask = new LinkedList<TaskInfo>();
		mSemaphList = new Semaphore(1);
		// new Handler() needs a Looper on the current thread, so getInstance must first be called
		// from a thread that has one, such as the main thread.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// On bind success the waiting tasks are handed to the service while the lock is
				// held.
				if(msg.what == MSG_BIND_SUC){
					try {
						mSemaphList.acquire();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}	
					while (!mListTask.isEmpty()) {
						// removeLast sends the newest task first: tasks queued A, B, C reach the
						// service as C, B, A.
						mService.putDownloadTaskQueue(mListTask.removeLast());
					}
					mSemaphList.release();
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * 启动服务及绑定服务
	 */
	public void bindService() {
		Log.i(TAG, "bindService");
		// The connection object must exist before bindService uses it.
		initServiceConn();
		Intent intent = new Intent(mContext, DownloadService.class);
		// Starting as well as binding keeps the service alive under Android rules even after the
		// connection is unbound.
		mContext.startService(intent);// 系统会自动调用onStartCommand()方法
		// BIND_AUTO_CREATE creates the service if needed; the binder arrives later through
		// onServiceConnected.
		mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	/**
	 * 初始化服务连接
	 */
	private void initServiceConn() {
		// Built once, so repeated bindService calls share the same connection.
		if (mServiceConn == null) {
			mServiceConn = new ServiceConnection() {

				@Override
				public void onServiceDisconnected(ComponentName name) {
					// Only logs; mService is not cleared here.
					Log.i(TAG, "onServiceDisconnected");
				}

				@Override
				public void onServiceConnected(ComponentName name,
						IBinder service) {
					Log.i(TAG, "onServiceConnected");
					// The binder is cast to DownloadService.DownloadBinder; a binder of another
					// type throws ClassCastException.
					mService = ((DownloadService.DownloadBinder) service).getService();
					// Only a non-null service triggers the queue drain on the Handler.
					if(mService != null){
						mHandler.sendEmptyMessage(MSG_BIND_SUC);
					}
				}
			};
		}
	}
	
	/**
	 * 下载任务的信息
	 * @param url 文件在网络上的链接
	 */
	private TaskInfo getDownloadInfo(String url){
		// A new TaskInfo is built on each call, starting without a name or path and with size 0.
		TaskInfo taskInfo = new TaskInfo(url,null,null,0,0);
		// Live state comes from the service; without one the state is set to 5.
		if(mService != null){
			taskInfo.setState(mService.getDownloadTaskState(url));
		}else{
			//服务未绑定时无法查询状态
			taskInfo.setState(5);
		}
		
		// Name, path and size are copied from the stored record when one exists.
		FileInfo fileInfo = DBManager.getInstance(mContext).getDownloadFileInfoByResUrl(url);
		if(fileInfo != null){
			taskInfo.setFileName(fileInfo.getFileName());
			taskInfo.setFilePath(fileInfo.getFilePath());
			taskInfo.setFileSize(fileInfo.getFileSize());
		}
		// Progress is the sum of the thread records DBManager returns for this URL, for example
		// 100 + 250 = 350.
		List<ThreadInfo> listTInfo = DBManager.getInstance(mContext).getThreadInfoByUrl(url);
		if(listTInfo.size() > 0){
			for(ThreadInfo tInfo : listTInfo){
				taskInfo.setFinished(taskInfo.getFinished()+tInfo.getFinished());
			}
		}
		return taskInfo;
	}
	
	/**
	 * 返回所有已经下载完的文件列表
	 * 内容：包括 文件名、文件所在文件夹名、文件在网络上的链接、文件所在本地磁盘的路径、文件大小等
	 * 用于界面文件列表展示
	 * @return 所有已下载文件信息集合（合并同一个文件所在文件夹名下的文件）
	 */
	public List<FileInfo> getDownloadedFilesAndMerge(){
		return DBManager.getInstance(mContext).getDownloadedFileInfoAndMerge();
	}
	
	/**
	 * 根据【课程ID标志】返回已经下载完成的文件列表
	 * @param albumId 上下级课程关联的关键字
	 * @return 与此课程ID关联的已下载文件集合
	 */
	public List<FileInfo> getDownloadedFilesByAlbumId(String albumId){
		return DBManager.getInstance(mContext).getDownloadedFileInfoByAlbumId(albumId);
	}
	
	/**
	 * 返回所有已经下载完的文件列表
	 * 内容：包括 文件名、文件所在文件夹名、文件在网络上的链接、文件所在本地磁盘的路径、文件大小等
	 * 用于界面文件列表展示
	 * @return 所有已下载文件信息集合（不用合并同一个文件所在文件夹名下的文件）
	 */
	public List<FileInfo> getDownloadedFiles(){
		return DBManager.getInstance(mContext).getDownloadedFileInfo();
	}
	
	/**
	 * 返回所有正在下载或下载还未完成的文件列表
	 * 内容：包括 文件名、文件所在文件夹名、文件在网络上的链接、文件所在本地磁盘的路径、文件大小等
	 * 用于界面文件列表展示
	 * @return 所有未完成下载文件信息集合
	 */
	public List<FileInfo> getDownloadingFiles(){
		// Each unfinished record gets a TaskInfo attached, which costs one service query and one
		// thread-record lookup per entry.
		List<FileInfo> listFInfo = DBManager.getInstance(mContext).getDownloadingFileInfo();
		for(FileInfo fInfo : listFInfo){
			fInfo.setTaskInfo(getDownloadInfo(fInfo.getResUrl()));
		}
		return listFInfo;
	}
	
	/**
	 * 是否存在已经下载完成的文件
	 * @return
	 */
	public boolean hasDownloadedFiles(){
		return DBManager.getInstance(mContext).getDownloadedFileInfo().size() > 0;
	}
	
	/**
	 * 是否存在已经正在下载或还未下载完的文件
	 * @return
	 */
	public boolean hasDownloadingFiles(){
		return DBManager.getInstance(mContext).getDownloadingFileInfo().size() > 0;
	}
	
	/**
	 * 返回某一个文件的下载状态与进度信息
	 * 用于查看是否有必要开启下载任务
	 * @param url 文件在网络上的链接
	 * @return 某一个文件的下载信息
	 */
	public TaskInfo getFileDownloadState(String url){
		// Three outcomes: a completed record gives state 6 with only the URL set, an unfinished
		// one gives full progress from getDownloadInfo, and no record gives state -1.
		FileInfo fileInfo =  DBManager.getInstance(mContext).getDownloadFileInfoByResUrl(url);
		TaskInfo taskInfo = null;
		if(fileInfo != null){
			if(fileInfo.getCompleted()){
				//文件已经下载完成，状态固定
				taskInfo = new TaskInfo();
				taskInfo.setUrl(url);
				taskInfo.setState(6);
			}else{
				//正在下载或下载未完成
				taskInfo = getDownloadInfo(url);
			}
		}else{
			//未下载过
			taskInfo = new TaskInfo();
			taskInfo.setUrl(url);
			taskInfo.setState(-1);
		}
		return taskInfo;
	}
	
	/**
	 * 删除已经下载完成的文件
	 * @param url 文件在网络上的链接
	 */
	public void deleteDownloadedFile(String url){
		// The record is read before it is deleted because its path and name locate the file; a URL
		// with no record leaves fileInfo null, and building the path throws NullPointerException.
		FileInfo fileInfo = DBManager.getInstance(mContext).getDownloadFileInfoByResUrl(url);
		DBManager.getInstance(mContext).deleteFileInfoByUrl(url);
		File localFile = new File(fileInfo.getFilePath() + File.separator + fileInfo.getFileName());
		if(localFile.exists()){
			localFile.delete();
		}
	}
	
	/**
	 * 根据【课程ID标志】删除对应的已下载文件
	 * @param albumId 上下级课程关联的关键字
	 */
	public void deleteDownloadedFileByAlbumId(String albumId){
		// Each completed file of the album is handled the same way: record removed first, then the
		// local file if it exists.
		List<FileInfo> listFInfo = DBManager.getInstance(mContext).getDownloadedFileInfoByAlbumId(albumId);
		for(FileInfo fileInfo : listFInfo){
			DBManager.getInstance(mContext).deleteFileInfoByUrl(fileInfo.getResUrl());
			File localFile = new File(fileInfo.getFilePath() + File.separator + fileInfo.getFileName());
			if(localFile.exists()){
				localFile.delete();
			}
		}
	}
	
	/**
	 * 删除某一个正在下载或下载未完成的文件
	 * @param url 文件在网络上的链接
	 */
	public void deleteDownloadingFile(String url){
		// Same precondition: the URL needs a stored record, or building the path fails on null.
		FileInfo fileInfo = DBManager.getInstance(mContext).getDownloadFileInfoByResUrl(url);
		DBManager.getInstance(mContext).deleteFileInfoByUrl(url);
		// With no bound service, or a service state of 0 for this URL, thread records and the
		// partial file are removed here; otherwise the service is asked to cancel, and neither is
		// touched in this method. mService is checked first, so the state query never runs on
		// null.
		if(mService == null || mService.getDownloadTaskState(url) == 0){
			DBManager.getInstance(mContext).deleteThreadInfoByUrl(url);
			File localFile = new File(fileInfo.getFilePath() + File.separator + fileInfo.getFileName());
			if(localFile.exists()){
				localFile.delete();
			}
		}else{
			mService.cancel(url);
		}
	}
	
	/**
	 *  删除所有正在下载或下载未完成的文件
	 */
	public void deleteAllDownloadingFile(){
		// Service tasks are cancelled before any records or files are removed.
		if(mService != null){
			mService.cancelAll();
		}
		List<FileInfo> listFInfo = DBManager.getInstance(mContext).getDownloadingFileInfo();
		for(FileInfo fileInfo : listFInfo){
			// For each unfinished entry, the file record, its thread records and the local file
			// are all removed.
			DBManager.getInstance(mContext).deleteFileInfoByUrl(fileInfo.getResUrl());
			DBManager.getInstance(mContext).deleteThreadInfoByUrl(fileInfo.getResUrl());
			File localFile = new File(fileInfo.getFilePath() + File.separator + fileInfo.getFileName());
			if(localFile.exists()){
				localFile.delete();
			}
		}
	}
	
	/**
	 * 删除所有已经下载完成的文件
	 */
	public void deleteAllDownloadedFile(){
		List<FileInfo> listFInfo = DBManager.getInstance(mContext).getDownloadedFileInfo();
		for(FileInfo fileInfo : listFInfo){
			// deleteDownloadedFile looks each URL up again, so every entry is read twice.
			deleteDownloadedFile(fileInfo.getResUrl());
		}
	}
	
	/**
	 * 获取已下载的文件的本地路径，若没下载完文件，则返回空
	 * @param url 文件在网络上的链接
	 * @return 在本地磁盘上的路径
	 */
	public String getDownloadedLocalPath(String url){
		// Returns null both for an unknown URL and for a download that is not complete.
		FileInfo fileInfo = DBManager.getInstance(mContext).getDownloadFileInfoByResUrl(url);
		if(fileInfo != null){
			if(fileInfo.isCompleted()){
				// Avoids a doubled separator: path "/a/" with name "b.mp4" gives "/a/b.mp4", and
				// path "/a" gives the same result.
				if(fileInfo.getFilePath().endsWith(File.separator)){
					return fileInfo.getFilePath() + fileInfo.getFileName();
				}else{
					return fileInfo.getFilePath() + File.separator + fileInfo.getFileName();
				}
			}else{
				//文件下载未完成，取不到值
				return null;
			}
		}else{
			//文件未下载，取不到值
			return null;
		}
	}
	
	/**
	 * 获取用户指定下载文件的本地路径
	 * @param url 文件在网络上的链接
	 * @return 在本地磁盘上的路径
	 */
	public String getDownloadLocalPath(String url){
		// Like getDownloadedLocalPath but without the completion check, so an unfinished download
		// also yields its target path; null only when no record exists.
		FileInfo fileInfo = DBManager.getInstance(mContext).getDownloadFileInfoByResUrl(url);
		if(fileInfo != null){
			if(fileInfo.getFilePath().endsWith(File.separator)){
				return fileInfo.getFilePath() + fileInfo.getFileName();
			}else{
				return fileInfo.getFilePath() + File.separator + fileInfo.getFileName();
			}
		}else{
			//文件未下载，取不到值
			return null;
		}
	}
	
}
