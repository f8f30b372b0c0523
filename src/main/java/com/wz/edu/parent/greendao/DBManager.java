/*
 * Holds one shared greenDAO-backed database and offers the queries for download range records,
 * downloaded file records and sub-album records. getInstance builds the single instance from the
 * application context; each operation opens a readable or writable database, builds a new
 * DaoMaster and DaoSession from it, and does its query, insert, update or delete. Nothing is
 * cached between calls, so entities returned by one call are separate objects from those of the
 * next. FileInfo rows are keyed for lookup by ResId or ResUrl, range rows by URL plus id, and
 * SubAlumb rows by id.
 */
package com.wz.edu.parent.greendao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wz.edu.parent.bean.SubAlumb;
import com.wz.edu.parent.download.entity.FileInfo;
import com.wz.edu.parent.download.entity.ThreadInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBManager
{
    private final static String dbName = "db_congda_edu_parent";

    /**
     * The field is volatile so the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    private static volatile DBManager mInstance;
    private Context mContext;
    private DaoMaster.DevOpenHelper openHelper;

    private DBManager(Context context)
    {
        // Keeping only the application context avoids holding the caller's Activity; the helper is
        // built on a GreenDaoContext wrapping it.
        this.mContext = context.getApplicationContext();
        this.openHelper = new DaoMaster.DevOpenHelper(new GreenDaoContext(mContext), dbName, null);
    }

    public static DBManager getInstance(Context context)
    {
        if (mInstance == null)
        {
            synchronized (DBManager.class)
            {
                if (mInstance == null)
                {
                    mInstance = new DBManager(context);
                }

            }
        }
        return mInstance;
    }

    /**
     * Drops the instance, so the next getInstance builds a new DBManager and helper.
     */
    public static void clearUser()
    {
        mInstance = null;
    }


    /**
     * 获取可读数据库
     */
    private SQLiteDatabase getReadableDatabase()
    {
        // If no helper exists, a new one is built directly on mContext, without the
        // GreenDaoContext wrapper used in the constructor.
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(mContext, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase()
    {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(mContext, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }

    //---------------------------ThreadInfo---------------------------
    /**
     * 插入一条线程信息
     * @param threadInfo
     */
    public void insertThreadInfo(ThreadInfo threadInfo) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ThreadInfoDao threadInfoDao = daoSession.getThreadInfoDao();
        threadInfoDao.insert(threadInfo);
    }

    /**
     * 更新线程信息
     * @param threadInfo
     */
    public void updateThreadInfo(ThreadInfo threadInfo) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ThreadInfoDao threadInfoDao = daoSession.getThreadInfoDao();
        QueryBuilder<ThreadInfo> qb = threadInfoDao.queryBuilder();
        // Matches on both URL and id, then copies only the finished count onto the first stored
        // row; when nothing matches, no update is made.
        qb.where(ThreadInfoDao.Properties.Url.eq(threadInfo.getUrl()), ThreadInfoDao.Properties.Id.eq(threadInfo.getId()));
        List<ThreadInfo> infos= qb.list();
        if (infos.size() > 0) {
            infos.get(0).setFinished(threadInfo.getFinished());
            threadInfoDao.update(infos.get(0));
        }
    }

    /**
     * 删除指定url的全部线程信息
     * @param url
     */
    public void deleteThreadInfoByUrl(String url) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ThreadInfoDao threadInfoDao = daoSession.getThreadInfoDao();
        // Removes every range record for the URL; DownloadTask calls it on completion and on
        // cancel.
        List<ThreadInfo> threadInfoList = threadInfoDao.queryBuilder().where(ThreadInfoDao.Properties.Url.eq(url)).build().list();
        for (ThreadInfo threadInfo : threadInfoList) {
            threadInfoDao.delete(threadInfo);
        }
    }

    /**
     * 查询全部线程信息
     */
    public List<ThreadInfo> queryThreadInfoList() {
        //创建数据库对象
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ThreadInfoDao threadInfoDao = daoSession.getThreadInfoDao();
        QueryBuilder<ThreadInfo> qb = threadInfoDao.queryBuilder();
        List<ThreadInfo> list = qb.list();
        return list;
    }
    /**
     * 查询指定线程信息
     */
    public List<ThreadInfo> getThreadInfoByUrl(String url) {
        //创建数据库对象
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ThreadInfoDao threadInfoDao = daoSession.getThreadInfoDao();
        QueryBuilder<ThreadInfo> qb = threadInfoDao.queryBuilder();
        qb.where(ThreadInfoDao.Properties.Url.eq(url));
        List<ThreadInfo> list = qb.list();
        return list;
    }
    //---------------------------ThreadInfo---------------------------

    //---------------------------fileInfo---------------------------

    /**
     * 插入文件信息，相同资源已存在时更新
     * @param fileInfo
     */
    public void insertDownloadFileInfo(FileInfo fileInfo) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        FileInfoDao fileInfoDao = daoSession.getFileInfoDao();
        QueryBuilder<FileInfo> qb = fileInfoDao.queryBuilder();
        qb.where(FileInfoDao.Properties.ResId.eq(fileInfo.getResId()));
        // unique() from greenDAO returns null when no row matches and throws if more than one row
        // shares the ResId; an existing row is replaced through updateFileInfo with the passed
        // object.
        FileInfo preFileInfo = qb.unique();
        if (preFileInfo != null) {
            updateFileInfo(fileInfo);
        } else {
            fileInfoDao.insert(fileInfo);
        }
    }

    /**
     * 根据资源地址查询文件信息
     */
    public FileInfo getDownloadFileInfoByResUrl(String resUrl) {
        FileInfo fileInfo = null;
        // A null URL returns null without any query.
        if(resUrl != null){
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            FileInfoDao fileInfoDao = daoSession.getFileInfoDao();
            QueryBuilder<FileInfo> qb = fileInfoDao.queryBuilder();
            qb.where(FileInfoDao.Properties.ResUrl.eq(resUrl));
            fileInfo = qb.unique();
        }
        return fileInfo;
    }
    /**
     * 更新fileInfo状态
     */
    public void updateFileInfo(FileInfo fileInfo) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        FileInfoDao fileInfoDao = daoSession.getFileInfoDao();
        fileInfoDao.update(fileInfo);
    }
    /**
     * 查询已下载完成的文件信息
     */
    public List<FileInfo> getDownloadedFileInfo() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        FileInfoDao fileInfoDao = daoSession.getFileInfoDao();
        QueryBuilder<FileInfo> qb = fileInfoDao.queryBuilder();
        qb.where(FileInfoDao.Properties.Completed.eq(true));
        List<FileInfo> list = qb.list();
        return list;
    }

    /**
     * 查询专辑中已下载完成的文件信息
     */
    public List<FileInfo> getDownloadedFileInfoByAlbumId(String albumId) {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        FileInfoDao fileInfoDao = daoSession.getFileInfoDao();
        QueryBuilder<FileInfo> qb = fileInfoDao.queryBuilder();
        qb.where(FileInfoDao.Properties.Completed.eq(true),
                FileInfoDao.Properties.AlbumId.eq(albumId));
        List<FileInfo> list = qb.list();
        return list;
    }

    /**
     * 查询已下载完成的文件信息，同一专辑的文件合并为一条
     */
    public List<FileInfo> getDownloadedFileInfoAndMerge() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
         List<FileInfo> list = new ArrayList<FileInfo>();
        // Collects distinct album ids of completed files, leaving out rows whose ALBUM_ID is the
        // text 'null' and keeping only resource types '0' or 'ALBUM'.
        String queryString = "select distinct ALBUM_ID from FILE_INFO where COMPLETED = 1 and ALBUM_ID != 'null' and (RES_TYPE ='0' OR RES_TYPE ='ALBUM')";

        Cursor c = daoSession.getDatabase().rawQuery(queryString, new String[0]);
        List<String> albums = new ArrayList<>();
        if (c != null) {
            while (c.moveToNext()) {
                albums.add(c.getString(0));
            }
            // The cursor is closed once all ids have been read.
            c.close();
        }

        FileInfoDao fileInfoDao = daoSession.getFileInfoDao();
        for (String albumid : albums) {
            QueryBuilder<FileInfo> qb = fileInfoDao.queryBuilder();
            qb.where(FileInfoDao.Properties.Completed.eq(true),
                    FileInfoDao.Properties.AlbumId.eq(albumid));
            List<FileInfo> infos = qb.list();
            // The first file of each album stands for the whole album: it gets the file count and
            // the summed size, for example files of 10, 20 and 30 bytes give one entry with count
            // 3 and size 60. These changes are only on the returned object and are not written
            // back.
            if (infos.size() > 0) {
                int totalSize = 0;
                for (FileInfo f : infos) {
                    totalSize += f.getFileSize();
                }
                infos.get(0).setAlbumCount(infos.size());
                infos.get(0).setFileSize(totalSize);

                list.add(infos.get(0));
            }
        }
        // Completed files with a null album id are appended one by one after the album entries;
        // completed files with an album id but another resource type are in neither part.
        QueryBuilder<FileInfo> qb = fileInfoDao.queryBuilder();
        qb.where(FileInfoDao.Properties.Completed.eq(true),
                FileInfoDao.Properties.AlbumId.isNull());
        List<FileInfo> notAlbumlist = qb.list();
        list.addAll(notAlbumlist);
        return list;
    }

    /**
     * 查询正在下载的文件信息
     */
    public List<FileInfo> getDownloadingFileInfo() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        FileInfoDao fileInfoDao = daoSession.getFileInfoDao();
        QueryBuilder<FileInfo> qb = fileInfoDao.queryBuilder();
        qb.where(FileInfoDao.Properties.Completed.eq(false));
        List<FileInfo> list = qb.list();
        return list;
    }

    /**
     * 删除已下载/正在下载的一条文件信息
     * @param url
     */
    public void deleteFileInfoByUrl(String url) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        FileInfoDao fileInfoDao = daoSession.getFileInfoDao();

        // Deletes the single row matching the URL if one exists; an unknown URL does nothing.
        FileInfo fileInfo = fileInfoDao.queryBuilder().where(FileInfoDao.Properties.ResUrl.eq(url)).unique();
        if (fileInfo != null) {
            fileInfoDao.delete(fileInfo);
        }
    }

    //---------------------------fileInfo---------------------------

    //---------------------------SubAlumb---------------------------
    public SubAlumb getSubAlumb(long id) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        SubAlumbDao subAlumbDao = daoSession.getSubAlumbDao();
        SubAlumb subAlumb = subAlumbDao.queryBuilder().where(SubAlumbDao.Properties.Id.eq(id)).unique();
        return subAlumb;
    }

    public void insertOrUpdateSubAlumb(SubAlumb subAlumb) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        SubAlumbDao subAlumbDao = daoSession.getSubAlumbDao();
        // On update the stored oldItemSize is kept, so only itemSize changes; a new row starts
        // with oldItemSize equal to itemSize.
        SubAlumb oldSubAlumb = subAlumbDao.queryBuilder().where(SubAlumbDao.Properties.Id.eq(subAlumb.getId())).unique();
        if (oldSubAlumb != null) {
            subAlumb.setOldItemSize(oldSubAlumb.getOldItemSize());
            subAlumbDao.update(subAlumb);
        } else {
            subAlumb.setOldItemSize(subAlumb.getItemSize());
            subAlumbDao.insert(subAlumb);
        }
    }

    public void setSubAlumbScaned(long id) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        SubAlumbDao subAlumbDao = daoSession.getSubAlumbDao();
        SubAlumb subAlumb = subAlumbDao.queryBuilder().where(SubAlumbDao.Properties.Id.eq(id)).unique();
        if (subAlumb != null) {
            // Sets oldItemSize to the current itemSize, so the two stay equal until a later
            // insertOrUpdateSubAlumb call changes itemSize.
            subAlumb.setOldItemSize(subAlumb.getItemSize());
            subAlumbDao.update(subAlumb);
        }
    }

    public void deleteSubAlumb(long id) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        SubAlumbDao subAlumbDao = daoSession.getSubAlumbDao();
        // Deletes only if a row with this id exists.
        SubAlumb subAlumb = subAlumbDao.queryBuilder().where(SubAlumbDao.Properties.Id.eq(id)).unique();
        if (subAlumb != null) {
            subAlumbDao.delete(subAlumb);
        }
    }

    //---------------------------SubAlumb---------------------------

}
