/*
 * Holds one DAO each for PlayHistory, SubAlumb, FileInfo and ThreadInfo for a single database
 * session. The constructor takes the shared per-DAO configurations and clones each one. It gives
 * each clone its own identity scope of the requested type, builds the DAO on that clone and
 * registers the DAO under its entity class. The configs and DAOs are final and live as long as the
 * session. clear() empties the four identity scopes without touching the database.
 */
package com.wz.edu.parent.greendao;

import com.wz.edu.parent.bean.PlayHistory;
import com.wz.edu.parent.bean.SubAlumb;
import com.wz.edu.parent.download.entity.FileInfo;
import com.wz.edu.parent.download.entity.ThreadInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session that knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig playHistoryDaoConfig;
    private final DaoConfig subAlumbDaoConfig;
    private final DaoConfig fileInfoDaoConfig;
    private final DaoConfig threadInfoDaoConfig;

    private final PlayHistoryDao playHistoryDao;
    private final SubAlumbDao subAlumbDao;
    private final FileInfoDao fileInfoDao;
    private final ThreadInfoDao threadInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map; if any of the four DAO classes is missing from the map, get returns null and
        // the constructor fails with a NullPointerException.
        playHistoryDaoConfig = daoConfigMap.get(PlayHistoryDao.class).clone();
        playHistoryDaoConfig.initIdentityScope(type);

        subAlumbDaoConfig = daoConfigMap.get(SubAlumbDao.class).clone();
        subAlumbDaoConfig.initIdentityScope(type);

        fileInfoDaoConfig = daoConfigMap.get(FileInfoDao.class).clone();
        fileInfoDaoConfig.initIdentityScope(type);

        threadInfoDaoConfig = daoConfigMap.get(ThreadInfoDao.class).clone();
        threadInfoDaoConfig.initIdentityScope(type);

        // The DAOs are created only after initIdentityScope, so each one receives a config whose
        // scope is already set, together with this session.
        playHistoryDao = new PlayHistoryDao(playHistoryDaoConfig, this);
        subAlumbDao = new SubAlumbDao(subAlumbDaoConfig, this);
        fileInfoDao = new FileInfoDao(fileInfoDaoConfig, this);
        threadInfoDao = new ThreadInfoDao(threadInfoDaoConfig, this);

        // Registration maps each entity class to its DAO, so the inherited session-level methods
        // can find the right DAO from an object's class.
        registerDao(PlayHistory.class, playHistoryDao);
        registerDao(SubAlumb.class, subAlumbDao);
        registerDao(FileInfo.class, fileInfoDao);
        registerDao(ThreadInfo.class, threadInfoDao);
    }
    
    /**
     * Drops the cached entities from all four scopes; later loads read the database again, and
     * objects handed out earlier are no longer the cached instances.
     */
    public void clear() {
        playHistoryDaoConfig.clearIdentityScope();
        subAlumbDaoConfig.clearIdentityScope();
        fileInfoDaoConfig.clearIdentityScope();
        threadInfoDaoConfig.clearIdentityScope();
    }

    public PlayHistoryDao getPlayHistoryDao() {
        return playHistoryDao;
    }

    public SubAlumbDao getSubAlumbDao() {
        return subAlumbDao;
    }

    public FileInfoDao getFileInfoDao() {
        return fileInfoDao;
    }

    public ThreadInfoDao getThreadInfoDao() {
        return threadInfoDao;
    }

}
