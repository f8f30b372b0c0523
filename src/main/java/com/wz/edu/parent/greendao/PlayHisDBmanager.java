/*
 * Singleton wrapper that stores and reads PlayHistory rows through greenDAO in the database named
 * by dbName. The one instance is built from the application object and owns a DevOpenHelper. Each
 * public method opens the writable or readable database, wraps it in a new DaoMaster and
 * DaoSession, and calls PlayHistoryDao. Because every call gets a fresh session, no identity-scope
 * cache is shared between calls. clearUser drops the singleton, so the next getInstance builds a
 * new manager and helper.
 */
package com.wz.edu.parent.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.bean.PlayHistory;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PlayHisDBmanager {
    private Context context;
    private final static String dbName = "PlayHistory_db";
    private static PlayHisDBmanager mInstance;
    private DaoMaster.DevOpenHelper openHelper;
 
    /**
     * 传入Context
     *
     * @param context
     */
    public PlayHisDBmanager(Context context) {
        // Keeps the application context for the fallback helper in the getters; the first helper
        // is built on a GreenDaoContext that wraps the context passed in.
        this.context = context.getApplicationContext();
        openHelper = new DaoMaster.DevOpenHelper(new GreenDaoContext(context), dbName, null);
    }

    /**
     * 获取PlayHisDBmanager的实例
     * @param context
     * @return
     */
    
    public static PlayHisDBmanager getInstance(Context context) {
        // The constructor is given BaseApplication.getInstance() rather than the argument, so a
        // caller's context does not end up in the singleton; the inner check stops two threads
        // that both passed the outer check from each building a manager.
        if (mInstance == null) {
			synchronized (PlayHisDBmanager.class) {
				if(mInstance == null){
					mInstance = new PlayHisDBmanager(BaseApplication.getInstance());
				}
			}
        }
        return mInstance;
    }

    /**
     * Only the reference is cleared; the next getInstance call creates a new manager with its own
     * helper.
     */
    public static void clearUser() {
        mInstance = null;
    }
    
    /**
     * 判断数据库是否存在，如果不存在则创建
     *
     * @return
     */
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        // The helper creates the database on first open, so a read before any write still finds
        // the tables.
        return openHelper.getReadableDatabase();
    }

    /**
     * 判断数据库是否存在，如果不存在则创建
     *
     * @return
     */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }
    
    /**
     * 插入播放记录
     * @param playHistory
     */
    public void insertPlayHistory(PlayHistory playHistory) {
        // Each write opens its own DaoMaster and session on the writable database; insert throws
        // if the row breaks a table constraint.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        PlayHistoryDao playHistoryDao = daoSession.getPlayHistoryDao();
        playHistoryDao.insert(playHistory);
    }
    
    /**
     * 插入多条数据
     *
     * @param playHistories
     */
    public void insertPlayHistoryList(final List<PlayHistory> playHistories) {
        // A null or empty list returns before any database is opened.
        if (playHistories == null || playHistories.isEmpty()) {
            return;
        }
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        PlayHistoryDao playHistoryDao = daoSession.getPlayHistoryDao();
        // insertInTx writes all rows in one transaction, so a row that fails rolls back the whole
        // batch.
        playHistoryDao.insertInTx(playHistories);
    }
    
    /**
     * 删除播放记录
     *
     * @param playHistory
     */
    public void deletePlayHistory(PlayHistory playHistory) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        PlayHistoryDao playHistoryDao = daoSession.getPlayHistoryDao();
        String id = playHistory.id;
        // delete matches the row by the entity's key, so only the key of the given object matters.
        playHistoryDao.delete(playHistory);
    }
    
    /**
     * 修改播放记录
     *
     * @param playHistory
     */
    public void updatePlayHistory(PlayHistory playHistory) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        PlayHistoryDao playHistoryDao = daoSession.getPlayHistoryDao();
        playHistoryDao.update(playHistory);
    }
     
    /**
     * 查询全部播放记录
     * @return
     */
    public List<PlayHistory> queryPlayHistoryList() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        PlayHistoryDao playHistoryDao = daoSession.getPlayHistoryDao();
        QueryBuilder<PlayHistory> qb = playHistoryDao.queryBuilder();
        // Returns every stored row, in no specified order, as a list; an empty table gives an
        // empty list.
        return qb.list();
    }
    
    /**
     * 按id查询播放记录
     * @return
     */
    public PlayHistory queryPlayHistory(String id) {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        PlayHistoryDao playHistoryDao = daoSession.getPlayHistoryDao();
        QueryBuilder<PlayHistory> qb = playHistoryDao.queryBuilder();
        qb.where(PlayHistoryDao.Properties.Id.eq(id));
        // unique returns null when no row has this id and throws a DaoException when more than one
        // does.
        return qb.unique();
    }
}
