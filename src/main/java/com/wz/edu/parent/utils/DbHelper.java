/*
 * Wraps one xUtils DbUtils client on the "Notice_db" database and exposes save, delete, update and
 * query helpers built from Selector and WhereBuilder conditions. Every data method is synchronized
 * on the helper, so calls through the shared instance from getInstance run one at a time. Write
 * methods report success as a boolean, and query methods return null when the call throws; the
 * exception is printed or, in a few methods, dropped silently. The schema version handed to
 * DbUtils is the app's versionCode, read by getVersionCode.
 */
package com.wz.edu.parent.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.wz.edu.parent.bean.QuickNotice;

import java.util.List;

public class DbHelper implements DbUtils.DbUpgradeListener {

	private final String dbname = "Notice_db";
	private DbUtils mDBClient;
	private static DbHelper dbHelper;
	/**
	 * Holds the installed versionCode, or 1 if it can't be read, so a new app version also raises
	 * the database version.
	 */
	private int version;

	public DbHelper(Context context) {
		version = getVersionCode(context);
		// This object is registered as the upgrade listener, so a version rise reaches onUpgrade.
		mDBClient = DbUtils.create(context, dbname, version, this);
		// Transactions are allowed and debug mode is on for every call through this client.
		mDBClient.configAllowTransaction(true);
		mDBClient.configDebug(true);
	}

	public static DbHelper getInstance(Context context) {
		// This check is not synchronized; the first context passed builds the instance and later
		// contexts are ignored.
		if (dbHelper == null) {
			dbHelper = new DbHelper(context);
		}
		return dbHelper;
	}

	/**
	 * Empty, so a version rise performs no migration from this class.
	 */
	@Override
	public void onUpgrade(DbUtils dbUtils, int arg1, int arg2) {
	}

	// //////////////////////////////////////////////////////////
	// / +插入
	// ////////////////////////////////////////////////////////
	/**
	 * 插入单个元素
	 * 
	 * @return 成功是否
	 */
	public synchronized boolean save(Object entity) {
		boolean res;
		try {
			mDBClient.save(entity);
			res = true;
		} catch (DbException e) {
			res = false;
			if (e != null)
				e.printStackTrace();
		}
		return res;
	}

	/**
	 * 插入集合元素
	 */
	public synchronized boolean saveAll(List<?> entity) {
		boolean res;
		try {
			mDBClient.saveAll(entity);
			res = true;
		} catch (DbException e) {
			res = false;
			if (e != null)
				e.printStackTrace();
		}
		return res;
	}

	/**
	 * 删除某个元素
	 */
	public synchronized boolean delete(Object entity) {
		boolean result = false;
		try {
			// A null entity returns false without touching the database.
			if (entity != null) {
				mDBClient.delete(entity);
				result = true;
			}
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}

		return result;
	}

	/**
	 * 条件删除某些元素
	 */
	public synchronized boolean deleteCriteria(Class<?> entity, String colun,
			Object value) {
		boolean result = false;
		try {
			// Deletes every row of the entity's table whose column equals value; true means no
			// exception was thrown, not that a row matched.
			mDBClient.delete(entity, WhereBuilder.b(colun, "=", value));
			result = true;
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}

		return result;
	}

	// //////////////////////////////////////////////////////////
	// / +修改
	// ////////////////////////////////////////////////////////
	/**
	 * 更新修改元素
	 */
	public synchronized boolean update(Object entity) {
		boolean result = false;
		try {
			// saveOrUpdate inserts when the entity is not yet stored, so this also works for new
			// objects.
			mDBClient.saveOrUpdate(entity);
			result = true;
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return result;
	}

	/**
	 * 更新修改元素
	 * 
	 * @param entity
	 *            元素
	 * @param value
	 *            属性
	 */
	public synchronized boolean update(Object entity, String... value) {
		boolean result = false;
		try {
			// value holds the names of the columns to write, not values.
			mDBClient.update(entity, value);
			result = true;
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return result;
	}

	// //////////////////////////////////////////////////////////
	// / +查询
	// ////////////////////////////////////////////////////////
	/**
	 * 获取单个元素（两个等值条件）
	 */
	public synchronized <T> QuickNotice searchOne(Class<T> cla, String key,
			Object value, String key1, int value1) {
		QuickNotice dt = null;
		try {
			// The first row matching both equalities is cast to QuickNotice whatever cla is; a
			// failed cast is caught here and yields null, as does a missing row.
			dt = (QuickNotice) mDBClient.findFirst(Selector.from(cla)
					.where(WhereBuilder.b(key, "=", value))
					.and(key1, "=", value1));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * 获取单个元素（一个等值条件）
	 */
	public synchronized <T> QuickNotice searchOne(Class<T> cla, String key,
			Object value) {
		QuickNotice dt = null;
		try {
			dt = (QuickNotice) mDBClient.findFirst(Selector.from(cla).where(
					WhereBuilder.b(key, "=", value)));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * 根据id，获取分页条数信息
	 * 
	 * @param entity
	 *            类（对象）
	 * @param key
	 *            关键字
	 * @param value
	 *            id数组
	 * @param pageSize
	 *            页面大小条目
	 * @param pageIndex
	 *            页面索引
	 */
	public synchronized <T> List<T> searchInIdPageSize(Class<T> entity,
			String key, int[] value, int pageSize, int pageIndex) {
		List<T> dt = null;
		try {
			// Returns one page of the rows whose key is one of the ids. The offset is pageSize *
			// pageIndex, so pageSize 20 with pageIndex 2 skips 40 rows and returns rows 41 to 60
			// of the match.
			dt = mDBClient.findAll(Selector.from(entity)
					.where(key, "in", value).limit(pageSize)
					.offset(pageSize * pageIndex));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * Selects rows whose key is in the given ids and whose key1 equals value1
	 */
	public synchronized <T> List<T> searchInIdPage2(Class<T> entity,
			String key, int[] value, String key1, int value1) {
		List<T> dt = null;
		try {
			dt = mDBClient.findAll(Selector.from(entity)
					.where(key, "in", value).and(key1, "=", value1));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * Paged fuzzy search on key
	 */
	public synchronized <T> List<T> searchLikePageSize(Class<T> entity,
			String key, Object value, int pageSize, int pageIndex) {
		List<T> dt = null;
		try {
			// value is wrapped as "%value%", so "ab" matches any text containing ab; a null value
			// becomes the pattern "%null%".
			dt = mDBClient.findAll(Selector.from(entity)
					.where(key, "like", "%" + value + "%").limit(pageSize)
					.offset(pageSize * pageIndex));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * Paged fuzzy search on key, filtered by key1 equal to value1
	 */
	public synchronized <T> List<T> searchLikePageSize(Class<T> entity,
			String key, Object value, String key1, int value1, int pageSize,
			int pageIndex) {
		List<T> dt = null;
		try {
			dt = mDBClient.findAll(Selector.from(entity)
					.where(key, "like", "%" + value + "%")
					.and(key1, "=", value1).limit(pageSize)
					.offset(pageSize * pageIndex));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * Paged fuzzy search on key, filtered by key1 in valu1
	 */
	public synchronized <T> List<T> searchLikePageSize11(Class<T> entity,
			String key, Object value, String key1, int valu1[], int pageSize,
			int pageIndex) {
		List<T> dt = null;
		try {
			// Uses the same paging rule as searchInIdPageSize, with the like match first and the
			// in filter added by and.
			dt = mDBClient.findAll(Selector.from(entity)
					.where(key, "like", "%" + value + "%")
					.and(key1, "in", valu1).limit(pageSize)
					.offset(pageSize * pageIndex));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * Paged fuzzy search on key, filtered by key1 in valu1 and key2 equal to
	 * value2
	 */
	public synchronized <T> List<T> searchLikePageSize11(Class<T> entity,
			String key, Object value, String key1, int valu1[], String key2,
			int value2, int pageSize, int pageIndex) {
		List<T> dt = null;
		try {
			// All three conditions must hold; the page is cut after filtering.
			dt = mDBClient.findAll(Selector.from(entity)
					.where(key, "like", "%" + value + "%")
					.and(key1, "in", valu1).and(key2, "=", value2)
					.limit(pageSize).offset(pageSize * pageIndex));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * Fuzzy search on key, filtered by key1 in valu1
	 */
	public synchronized <T> List<T> searchLike11(Class<T> entity, String key,
			Object value, String key1, int valu1[]) {
		List<T> dt = null;
		try {
			dt = mDBClient.findAll(Selector.from(entity)
					.where(key, "like", "%" + value + "%")
					.and(key1, "in", valu1));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * 模糊查询
	 */
	public synchronized <T> List<T> searchLike(Class<T> entity, String key,
			Object value) {
		List<T> dt = null;
		try {
			// Unpaged: returns every matching row at once.
			dt = mDBClient.findAll(Selector.from(entity).where(key, "like",
					"%" + value + "%"));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * 指定类，id,查询
	 */
	public synchronized <T> List<T> search(Class<T> cla, String key, int value) {
		List<T> dt = null;
		try {
			dt = mDBClient.findAll(Selector.from(cla).where(key, "=", value));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * 指定类，两个等值条件查询
	 */
	public synchronized <T> List<T> search(Class<T> cla, String key,
			String value, String key1, int value1) {
		List<T> dt = null;
		try {
			// key is compared as a String here and key1 as an int.
			dt = mDBClient.findAll(Selector.from(cla).where(key, "=", value)
					.and(key1, "=", value1));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * Paged select of all rows
	 */
	public synchronized <T> List<T> searchPageSize(Class<T> entity,
			int pageSize, int pageIndex) {
		List<T> dt = null;
		try {
			// Without orderBy, which rows fall on a page depends on the database's row order.
			dt = mDBClient.findAll(Selector.from(entity).limit(pageSize)
					.offset(pageSize * pageIndex));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * Paged select where key equals value
	 */
	public synchronized <T> List<T> searchPageSize(Class<T> entity, String key,
			int value, int pageSize, int pageIndex) {
		List<T> dt = null;
		try {
			dt = mDBClient.findAll(Selector.from(entity)
					.where(key, "=", value).limit(pageSize)
					.offset(pageSize * pageIndex));
		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		}
		return dt;
	}

	/**
	 * Selects all rows ordered by id descending
	 */
	public synchronized <T> List<T> searchDesc(Class<T> entity) {
		List<T> dt = null;
		try {
			// orderBy with true means descending, so the highest id comes first; any exception is
			// swallowed and null returned.
			dt = mDBClient.findAll(Selector.from(entity).orderBy("id", true));
		} catch (Exception e) {
		}
		return dt;
	}

	/**
	 * conditWhere list
	 */
	public synchronized <T> List<T> searchCriteria(Class<T> entity,
			String colun, String value) {
		List<T> dt = null;
		try {
			// Exceptions here are swallowed without printing, so null is the only sign of failure.
			dt = mDBClient.findAll(Selector.from(entity).where(
					WhereBuilder.b(colun, "=", value)));
		} catch (Exception e) {
		}
		return dt;
	}

	public synchronized <T> boolean drop(Class<T> entity) {
		boolean result = false;
		try {
			// Returns false only when dropTable throws, and the exception is discarded.
			mDBClient.dropTable(entity);
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	public static int getVersionCode(Context ctx) {
		// Returns 1 when the package lookup fails, so the database still opens with a valid
		// version.
		int versionCode = 1;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionCode = pInfo.versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}
}
