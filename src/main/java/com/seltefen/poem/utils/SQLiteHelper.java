/*
 * Manages the app's encrypted poem database, which ships as the asset db/Poem.db and is copied
 * into the app's databases folder the first time it is opened. openDB copies the file when it is
 * absent, opens it through the shared SQLite.Database handle with the configured key, and compares
 * the version kept in SharedPre with AppConfig.NEW_DATABASE_VERSION. When the stored version is
 * older, traverseDatabase backs up user rows into a separate Android SQLite file through
 * UpgradeProcessHelper, overwrites the file from the asset, writes the rows back and drops the
 * backup tables. The query methods from getAllData onward each call openDB, run SQL built by
 * string concatenation, map result rows by column position into model objects and close the handle
 * in finally. On a SQLite.Exception they log it, and those that return a value return null, 0, -1
 * or whatever was filled in so far.
 */
package com.seltefen.poem.utils;

import SQLite.Database;
import SQLite.TableResult;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.seltefen.poem.config.AppConfig;
import com.seltefen.poem.model.ExerciseQuestion;
import com.seltefen.poem.model.LevelCount;
import com.seltefen.poem.model.PoemListItem;
import com.seltefen.poem.d.PoemDetail;
import com.seltefen.poem.model.WalkmanEditItem;
import com.seltefen.poem.model.PlayListPoem;
import com.seltefen.poem.model.PlayListInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 数据库操作辅助类
 * 目前包含的方法有：<br>
 * 1.建库<br>
 * 2.升级数据库<br>
 * 3.根据需求请求数据<br>
 *
 */
public class SQLiteHelper {
    public static final String DB_NAME = "Poem.db"; // 保存的数据库文件名
    /**
     * A non-final static, but DB_PATH copies its value once when the class is initialised, so
     * assigning it later does not move the database path.
     */
    public static String PACKAGE_NAME = AppConfig.PACKAGE_NAME;
	/**
	 * Prefixes "/data" to the platform data directory. With a data directory of /data this gives
	 * /data/data/<package>/databases, which openDB, traverseDatabase and the restore code all use
	 * as the folder for DB_NAME.
	 */
	public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME
			+ "/databases"; // 在手机里存放数据库的位置

	/**
	 * One handle shared by every method of this instance. It is created lazily by
	 * openEncryptionDB, reopened by openDB at the start of each query method and closed again in
	 * that method's finally block.
	 */
	private Database database;
	private Context context;
	/**
	 * Set only by traverseDatabase during an upgrade. getPersonMessageData and getDbFromData
	 * dereference it, so they can run only after traverseDatabase has created it.
	 */
	private UpgradeProcessHelper updb = null;

	public SQLiteHelper(Context context) {
		this.context = context;
	}

	/**
	 * Each public query method calls this first, so every call repeats the file-exists check and
	 * the version check before opening the handle.
	 */
	public void openDB() {
		this.openDatabase(DB_PATH + "/" + DB_NAME);
	}

	/**
	 * On first use the bundled asset is copied to dbfile, then the file is opened with the key and
	 * handed to the upgrade check. IO failures are logged, and the method then returns without
	 * opening or upgrading.
	 */
	private void openDatabase(String dbfile) {

		try {

			File dbDir = new File(dbfile);
			// An existing file is never overwritten here, so user data in it survives normal
			// opens. Only the upgrade path in overwriteData replaces it.
			if (!dbDir.exists()) {
				// Takes everything before the last slash, for example
				// /data/data/<package>/databases from .../databases/Poem.db. mkdir creates only
				// that last folder, so its parent must already exist.
				String filePath = dbfile.substring(0, dbfile.lastIndexOf("/"));

				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdir();
				}

				InputStream myInput = context.getAssets().open("db/" + DB_NAME);

				FileOutputStream myOutput = new FileOutputStream(dbfile);

				// The buffer is sized from available(), and the loop below keeps reading and
				// writing until read returns a value that is not positive, so an asset larger than
				// one buffer is copied in several chunks.
				byte[] buffer = new byte[myInput.available()];
				int length;

				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}

				myOutput.close();
				myInput.close();
			}
			// The handle must be open before traverseDatabase runs, because the backup step reads
			// user rows through it.
			openEncryptionDB(dbfile); // 打开数据库
			// 遍历数据库,升级
			int dataBaseVersion = SharedPre.getVersion(context);
			// The version comes from SharedPre, not from the database file, so the next open skips
			// the upgrade only once overwriteData has stored the new version.
			traverseDatabase(dataBaseVersion);

		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
		}
	}

	/**
	 * 版本较旧时升级数据库：先备份用户数据，再覆盖数据库，最后恢复用户数据
	 * @param version 当前保存的数据库版本
	 */
	public void traverseDatabase(int version) {
		// Returns without changes when the versions match. A stored version higher than
		// NEW_DATABASE_VERSION also falls through both checks and changes nothing.
		if (AppConfig.NEW_DATABASE_VERSION == version) {
			return;
		}

		if (AppConfig.NEW_DATABASE_VERSION > version) {
			Log.d("test", "进入数据库升级");
			String dbfile = DB_PATH + "/" + DB_NAME;
			// Reopens the same path on the shared handle so that the backup below reads from an
			// open database.
			this.openEncryptionDB(dbfile);

			// A backup file left over from an earlier run is passed to Util.deleteFolderFile
			// before the helper for that file name is created.
			File _db_file = context.getDatabasePath("_" + DB_NAME);
			if (_db_file.exists()) {
                Util.deleteFolderFile(_db_file.getPath(), true);
			}

			// The backup lives in a separate database named "_Poem.db", opened through
			// UpgradeProcessHelper with the new version number. The backup tables _MPoemData,
			// _TPlayList, _TPlayListDtl and _MBook are written into it.
			updb = new UpgradeProcessHelper(context, "_" + DB_NAME, null, AppConfig.NEW_DATABASE_VERSION);

			// The backup runs only when the Database object exists. The old file is replaced and
			// the rows restored only when every backup query succeeded.
			boolean isSuccess = jugeVersion(database);
			if (isSuccess) {
				// The order matters. The backup has already closed the old file. overwriteData then
				// replaces it and reopens it, and only after that can getDbFromData write the
				// saved user rows into the new file. When the copy fails, the backup is kept.
				if (overwriteData(dbfile) != null) {
					getDbFromData(dbfile);
				}
			} else {
				// The failed backup closed the old file too; it is reopened and kept, and the next
				// open tries the upgrade again.
				this.openEncryptionDB(dbfile);
			}
		}
	}

	/**
	 * Returns false without touching the backup when no Database handle exists. Otherwise it
	 * returns the result of the backup.
	 */
	public boolean jugeVersion(Database database) {
		boolean isSuccess = false;
		if (null != database) {
			isSuccess = getPersonMessageData(database);
		} else {
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * 将用户数据备份到临时数据库
	 * @param database
	 * @return true when every table was backed up
	 */
	public boolean getPersonMessageData(Database database) {
		try {

			Log.d("test", "getPersonMessageData");
			// The backup side uses Android's SQLiteDatabase, while the rows are read from the
			// encrypted file through the SQLite.Database wrapper.
			SQLiteDatabase dbback = updb.getWritableDatabase();

			// Copies only MPoemData rows whose DATA_ID is not an empty string. The values are
			// mapped by position, so temp[0] to temp[10] must follow the MPoemData column order
			// from DATA_ID to WRITEPOEMS.
			String sql = "SELECT * FROM MPoemData WHERE DATA_ID <> ''";
			TableResult result = database.get_table(sql);
			for (String[] temp : result.rows) {

				ContentValues values = new ContentValues();

				values.put("DATA_ID", temp[0]);
				values.put("POEM_ID", temp[1]);
				values.put("DATA_TYPE", temp[2]);
				values.put("IS_USER_POEM", temp[3]);
				values.put("USER_TEXT_DATA", temp[4]);
				values.put("DATA_NAME", temp[5]);
				values.put("DATA_TIME", temp[6]);
				values.put("DATA_PATH", temp[7]);
				values.put("DATA_SCORE", temp[8]);
				values.put("WRITEROW", temp[9]);
				values.put("WRITEPOEMS", temp[10]);

				try {
					// Each row is inserted and committed in its own transaction. An insert error
					// gives -1 in the log rather than an exception, so the method can still return
					// true after such a row.
					dbback.beginTransaction();

					long insert = dbback.insert("_MPoemData", null, values);
					Log.d("test", "_MPoemData= " + String.valueOf(insert));
				} finally {
					// Marking the transaction successful in finally commits whatever the single
					// insert achieved, even if that step threw.
					dbback.setTransactionSuccessful();
					dbback.endTransaction();
				}

			}

			// Play list headers are copied with their IDs, so the detail rows copied next still
			// point at the same PLAY_LIST_ID values after the restore.
			String sql2 = "SELECT * FROM TPlayList WHERE ID  <> ''";
			TableResult result2 = database.get_table(sql2);
			for (String[] temp2 : result2.rows) {

				ContentValues values = new ContentValues();
				values.put("ID", temp2[0]);
				values.put("PLAY_LIST_NAME", temp2[1]);

				try {
					dbback.beginTransaction();
					long insert = dbback.insert("_TPlayList", null, values);
					Log.d("test", "_TPlayList= " + String.valueOf(insert));
				} finally {
					dbback.setTransactionSuccessful();
					dbback.endTransaction();
				}
			}

			// Detail rows carry their own ID, PLAY_LIST_ID and POEM_ID, which are written back
			// unchanged later.
			String sql3 = "SELECT * FROM TPlayListDtl WHERE ID  <> ''";
			TableResult result3 = database.get_table(sql3);
			for (String[] temp3 : result3.rows) {

				ContentValues values = new ContentValues();
				values.put("ID", temp3[0]);
				values.put("PLAY_LIST_ID", temp3[1]);
				values.put("POEM_ID", temp3[2]);

				try {
					dbback.beginTransaction();
					long insert = dbback.insert("_TPlayListDtl", null, values);
					Log.d("test", "_TPlayListDtl= " + String.valueOf(insert));
				} finally {
					dbback.setTransactionSuccessful();
					dbback.endTransaction();
				}
			}

			// Only books with a score other than '0' are kept, because the restore updates scores
			// on the fresh MBook rows rather than inserting books.
			String sql4 = "SELECT BOOK_ID,SCORE FROM MBook WHERE SCORE  <> '0'";
			TableResult result4 = database.get_table(sql4);
			for (String[] temp4 : result4.rows) {

				ContentValues values = new ContentValues();
				values.put("BOOK_ID", temp4[0]);
				values.put("SCORE", temp4[1]);

				try {
					dbback.beginTransaction();
					long insert = dbback.insert("_MBook", null, values);
					Log.d("test", "_MBook= " + String.valueOf(insert));
				} finally {
					dbback.setTransactionSuccessful();
					dbback.endTransaction();
				}
			}
			// True means all four SELECTs ran without a SQLite.Exception. A failure on any table
			// returns false and the old file is kept.
			return true;
		} catch (SQLite.Exception e) {
			Log.w("test", "e= " + e.getMessage());
			return false;
		} finally {
			try {
				// The handle is closed whether the backup succeeded or not. traverseDatabase
				// relies on this: it reopens the file before overwriting it or keeping it.
				database.close();
			} catch (SQLite.Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * 用assets中的数据库覆盖本地数据库并重新打开
	 * @param dbfile
	 * @return 打开的数据库，失败时为null
	 */
	public Database overwriteData(String dbfile) {

		try {
			Log.d("test", "overwriteData");

			// Repeats the copy step of openDatabase but without the exists check, so it always
			// replaces the file at dbfile with the bundled asset.
			String filePath = dbfile.substring(0, dbfile.lastIndexOf("/"));

			File file = new File(filePath);
			if (!file.exists()) {
				file.mkdir();
			}

			InputStream myInput = context.getAssets().open("db/" + DB_NAME);
			FileOutputStream myOutput = new FileOutputStream(dbfile);

			byte[] buffer = new byte[myInput.available()];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.close();
			myInput.close();

			// The shared handle closed by the backup is reopened on the new file, so getDbFromData
			// can write to it next.
			database.open(dbfile, 6); // 读写并创建
			database.key(AppConfig.DB_PASSWORD);

			// The new version is saved only after the copy and reopen succeeded. Any exception
			// before this leaves the old version stored, so the next open starts the upgrade
			// again.
			int version = SharedPre.getVersion(context);
			if (AppConfig.NEW_DATABASE_VERSION != version) {
				SharedPre.setVersion(context, AppConfig.NEW_DATABASE_VERSION);
			}

			// Returns the shared field rather than a new handle, and traverseDatabase only checks
			// it for null.
			return database;
		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
		} catch (SQLite.Exception e) {
			Log.e("overwriteData", e.getMessage());
			e.printStackTrace();
		}

		// Null tells traverseDatabase to skip the restore, which leaves the backup tables in
		// place.
		return null;
	}

	/**
	 * 将临时数据库中备份的用户数据写回数据库，然后删除临时表
	 * @param dbfile
	 */
	public void getDbFromData(String dbfile) {

		// Reads the backup written by getPersonMessageData. It is closed in finally whether or not
		// the restore completed.
		SQLiteDatabase dbback = updb.getReadableDatabase();

		Cursor mCursor = null;

		try {

			// The cursor columns are read by index, so this code expects _MPoemData to keep the
			// same column order as MPoemData, from DATA_ID at 0 to WRITEPOEMS at 10.
			mCursor = dbback.rawQuery("select * from _MPoemData", null);

			if (mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				do {

					// Rows whose first column reads as 0 are not restored. The same check appears
					// in each of the four restore loops.
					if (mCursor.getInt(0) != 0) {

						// The first nine columns are inserted with their original DATA_ID. Text
						// columns 3, 5, 6 and 7 pass through escapeSql, and columns 0, 1, 2, 4 and
						// 8 are read as integers before being quoted.
						String sql = "insert into MPoemData (DATA_ID,POEM_ID,DATA_TYPE,IS_USER_POEM,"
								+ "USER_TEXT_DATA,DATA_NAME,DATA_TIME,DATA_PATH,DATA_SCORE) values("
								+ "'" + mCursor.getInt(0) + "'," + "'"
								+ mCursor.getInt(1) + "'," + "'"
								+ mCursor.getInt(2) + "'," + "'"
								+ escapeSql(mCursor.getString(3)) + "'," + "'"
								+ mCursor.getInt(4) + "'," + "'"
								+ escapeSql(mCursor.getString(5)) + "'," + "'"
								+ escapeSql(mCursor.getString(6)) + "'," + "'"
								+ escapeSql(mCursor.getString(7)) + "'," + "'"
								+ mCursor.getInt(8) + "')";

						database.exec(sql, null);

						// 写过的填空答案
						ContentValues written = new ContentValues();
						written.put("WRITEROW", mCursor.getInt(9));
						written.put("WRITEPOEMS", mCursor.getString(10));
						// For each restored row, the same file is opened through Android's
						// SQLiteDatabase to write WRITEROW and WRITEPOEMS by DATA_ID, then closed
						// before the next row.
						SQLiteDatabase restored = SQLiteDatabase.openDatabase(dbfile, null, SQLiteDatabase.OPEN_READWRITE);
						restored.update("MPoemData", written, "DATA_ID=?", new String[]{mCursor.getString(0)});
						restored.close();
					}
				} while (mCursor.moveToNext());
			}

			mCursor.close();
			mCursor = dbback.rawQuery("select * from _TPlayList", null);

			if (mCursor.getCount() > 0) {
				mCursor.moveToFirst();

				do {
					if (mCursor.getInt(0) != 0) {

						// Play list IDs are inserted explicitly, so TPlayListDtl rows restored
						// next still refer to the right list.
						String sql = "insert into TPlayList (ID,PLAY_LIST_NAME) values("
								+ "'"
								+ mCursor.getInt(0)
								+ "',"
								+ "'"
								+ escapeSql(mCursor.getString(1)) + "')";

						database.exec(sql, null);
					}
				} while (mCursor.moveToNext());
			}

			mCursor.close();
			mCursor = dbback.rawQuery("select * from _TPlayListDtl", null);

			if (mCursor.getCount() > 0) {
				mCursor.moveToFirst();

				do {
					if (mCursor.getInt(0) != 0) {

						// Detail rows keep their ID, PLAY_LIST_ID and POEM_ID, all read as
						// integers.
						String sql = "insert into TPlayListDtl (ID,PLAY_LIST_ID, POEM_ID) values("
								+ "'"
								+ mCursor.getInt(0)
								+ "',"
								+ "'"
                                + mCursor.getInt(1)
								+ "',"
								+ "'"
                                + mCursor.getInt(2) + "')";

						database.exec(sql, null);
					}
				} while (mCursor.moveToNext());
			}

			mCursor.close();
			mCursor = dbback.rawQuery("select * from _MBook", null);

			if (mCursor.getCount() > 0) {
				mCursor.moveToFirst();

				do {
					if (mCursor.getInt(0) != 0) {

						// An UPDATE rather than an INSERT, because the fresh MBook already holds
						// every book. For example, a backed-up row (BOOK_ID 7, SCORE 3) sets SCORE
						// to '3' on book 7 of the new file.
						String sql = "UPDATE MBook SET SCORE='"
								+ mCursor.getInt(1) + "' where BOOK_ID='"
								+ mCursor.getInt(0) + "'";

						database.exec(sql, null);
					}
				} while (mCursor.moveToNext());
			}

			// The temporary tables are dropped only once the restore above has succeeded.
			dbback.execSQL("drop table _MPoemData");
			// These drops are reached only when no SQLite.Exception occurred above, so a failed
			// restore leaves the backup tables for inspection or another run.
			dbback.execSQL("drop table _TPlayList");
			dbback.execSQL("drop table _TPlayListDtl");
			dbback.execSQL("drop table _MBook");
		} catch (SQLite.Exception e) {
			e.printStackTrace();
		} finally {

			if (mCursor != null) {
				mCursor.close();
			}

			dbback.close();
		}
	}

	private Database openEncryptionDB(String dbfile) {
		try {

			// The Database object is created once and reused. Later calls only reopen it on the
			// given path and set the key again.
			if (null == database) {
				database = new Database();
			}

			// The key must be set right after open and before any query. Errors are only logged,
			// so callers may get a handle that failed to open.
			database.open(dbfile, 6); // 读写并创建
			database.key(AppConfig.DB_PASSWORD);
		} catch (SQLite.Exception e) {
			e.printStackTrace();
			Log.e("openEncryptionDB", e.getMessage());
		}

		// Always returns the shared field, so callers that ignore the result still use the same
		// handle.
		return database;
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so a value stays inside its SQL literal, for example O'Neil
		// becomes O''Neil. A null input returns null, which string concatenation then writes as
		// the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 首页接口 1.加载已有data数据及库更新返回的data数据<br>
	 * 需要传入的参数 ：int publish<br>
	 * PUBLISH_ID : 用戶選擇的版本<br>
	 *
	 * 首頁返回數據列表 PoemListItem 数组
	 *
	 * @param publish
     * @return PoemListItem 数组
     */
	public PoemListItem[] getAllData(int publish) {
        String sql;
        String sql2;

        // Publish 5 covers books of publish IDs 5 and 6, counted per level over both.
        if (publish == 5) {
            // Columns 0 to 11 of this query are read by position below. The LEFT OUTER JOINs keep
            // poems that have no author or user data, so AUTHOR_NAME, DATA_SCORE and DATA_TIME can
            // come back null.
            sql = "SELECT MBook.LEVEL_ID,MBook.POEM_ID,MBook.PUBLISH_ID,"
                    + "MPoem.POEM_TYPE,MPoem.PERIOD_ID,MPoem.TITLE,MAuthor.AUTHOR_NAME,"
                    + "MBook.SCORE,MBook.BOOK_ID,MPoemData.DATA_SCORE,MPoemData.DATA_TIME,MPoem.DEFAULT_SOUND_NAME " +

                    "FROM MBook,MPoem LEFT OUTER JOIN MAuthor ON MPoem.AUTHOR_ID = MAuthor.AUTHOR_ID " +
                    "LEFT OUTER JOIN MPoemData ON MPoem.POEM_ID = MPoemData.POEM_ID " +
                    "WHERE MPoem.POEM_ID = MBook.POEM_ID AND MBook.PUBLISH_ID in (5,6) " +
                    "ORDER BY MBook.LEVEL_ID,MPoem.PERIOD_ID,MAuthor.AUTHOR_NAME";

            sql2 = "SELECT LEVEL_ID,count(LEVEL_ID) from MBook where PUBLISH_ID in (5,6) group by LEVEL_ID";
        } else {
            // The publish is an int, so it is placed into the literal directly without escaping.
            sql = "SELECT MBook.LEVEL_ID,MBook.POEM_ID,MBook.PUBLISH_ID,"
                    + "MPoem.POEM_TYPE,MPoem.PERIOD_ID,MPoem.TITLE,MAuthor.AUTHOR_NAME,"
                    + "MBook.SCORE,MBook.BOOK_ID,MPoemData.DATA_SCORE,MPoemData.DATA_TIME,MPoem.DEFAULT_SOUND_NAME " +

                    "FROM MBook,MPoem LEFT OUTER JOIN MAuthor ON MPoem.AUTHOR_ID = MAuthor.AUTHOR_ID " +
                    "LEFT OUTER JOIN MPoemData ON MPoem.POEM_ID = MPoemData.POEM_ID " +
                    "WHERE MPoem.POEM_ID = MBook.POEM_ID AND MBook.PUBLISH_ID ='" + publish + "' " +
                    "ORDER BY MBook.LEVEL_ID,MPoem.PERIOD_ID,MAuthor.AUTHOR_NAME";

            // Counts MBook rows per level for the chosen publish. The counts are attached to the
            // items below.
            sql2 = "SELECT LEVEL_ID,count(LEVEL_ID) from MBook where PUBLISH_ID="
                    + publish + " group by LEVEL_ID order by PUBLISH_ID";
        }

        PoemListItem items[] = null;
        try {
            // getAllData opens the database itself and closes it in finally, so it needs no open
            // handle from the caller.
            openDB();
            TableResult rs = database.get_table(sql);
            // The array is sized to the row count. If an exception stops the loop early, the rest
            // of the array stays null and is still returned.
            items = new PoemListItem[rs.rows.size()];
            for (int i = 0; i < rs.rows.size(); i++) {
                String[] rows = rs.rows.get(i);
                PoemListItem item = new PoemListItem();

                item.setLevelId(rows[0]);
                item.setPoemId(rows[1]);
                item.setPublishId(rows[2]);
                item.setPoemType(rows[3]);
                item.setPeriodId(rows[4]);
                item.setTitle(rows[5]);
                item.setAuthorName(rows[6]);
                item.setScore(rows[7]);
                item.setBookId(rows[8]);
                item.setDataScore(rows[9]);
                item.setDataTime(rows[10]);
                item.setDefaultSoundName(rows[11]);

                items[i] = item;
            }

            // Each item gets the count of the level it belongs to, found by comparing its LEVEL_ID
            // with every LEVEL_ID from the grouped query. An item whose level is missing there
            // keeps no count.
            if (sql2 != null) {
                rs = database.get_table(sql2);

                ArrayList<LevelCount> pairs = new ArrayList<>();
                for (String[] temp : rs.rows) {
                    LevelCount pair = new LevelCount();
                    pair.setLevelId(temp[0]);
                    pair.setCount(temp[1]);
                    pairs.add(pair);
                }

                for (int j = 0; j < items.length; j++) {
                    for (int k = 0; k < pairs.size(); k++) {
                        // Each item gets its level's book count. For example, if level 3 has 12
                        // rows for this publish, every level-3 item gets "12".
                        if (items[j].getLevelId().equals(pairs.get(k).getLevelId())) {
                            items[j].setLevelCount(pairs.get(k).getCount());
                        }
                    }
                }
            }

        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "getAllData:" + e.getMessage());
        } finally {
            try {
                // Closing in finally means the handle is closed after every query, even after a
                // failure. The next method reopens it through openDB.
                database.close();
            } catch (SQLite.Exception e1) {
                e1.printStackTrace();
            }
        }
        return items;
    }

    /**
     * 获取配置表中的版本号
     * @return the version id of publish.
     */
    public int getPublish() {
        // Falls back to publish 1 when MSet has no rows, when PUBLISH_ID is empty or null, or when
        // the query fails.
        int pubid = 1;

        try {
            openDB();

            String sql = "SELECT PUBLISH_ID FROM MSet";
            TableResult tr = database.get_table(sql);
            // If MSet had several rows, the last one read would decide the result.
            for (String[] rows : tr.rows) {
                if (rows[0] != null && !rows[0].equals("")) {
                    pubid = Integer.parseInt(rows[0].toString());
                } else {
                    pubid = 1;
                }

            }

        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "getPublish:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e1) {
                e1.printStackTrace();
            }
        }

        return pubid;
    }

    /**
     * update the version id of publish.
     * @param publish
     */
    public void updatePublish(int publish) {
        // The UPDATE has no WHERE, so it sets PUBLISH_ID on every row of MSet.
        String sql = "UPDATE MSet SET PUBLISH_ID='" + publish + "'";
        try {
            openDB();
            database.exec(sql, null); // 更新配置表的版本号
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "updatePublish:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 根據data詩詞ID在MPoem表中取對應的詩詞內容 <br>
     * @param poemId
     * @return 詩詞的整條記錄
     */
    public PoemDetail getPoemMessage(String poemId) {
        // Stays null when no MPoem row has this POEM_ID. If several rows matched, the last one
        // would be returned.
        PoemDetail poem = null;
        String sql = "SELECT MPoem.POEM_ID,MPoem.TITLE,MPoem.CONTENT,MPoem.TIME_LINE,MPoem.DETAIL,MPoem.NOTE,"
                + "MAuthor.AUTHOR_NAME,MPoem.PERIOD_ID,MPoem.DEFAULT_SOUND_NAME,MPoem.POEM_STYLE,MAuthor.DETAIL_NAME " +

                "FROM MPoem LEFT OUTER JOIN MAuthor ON MPoem.AUTHOR_ID = MAuthor.AUTHOR_ID WHERE MPoem.POEM_ID ='" + escapeSql(poemId) + "'";
        try {
            openDB();
            TableResult tr = database.get_table(sql);
            for (String[] temp : tr.rows) {
                poem = new PoemDetail();
                poem.setPoemId(temp[0]);
                poem.setTitle(temp[1]);
                poem.setContent(temp[2]);
                poem.setTimeLine(temp[3]);
                poem.setDetail(temp[4]);
                poem.setNote(temp[5]);
                poem.setAuthorName(temp[6]);
                poem.setPeriodId(temp[7]);
                poem.setDefaultSoundName(temp[8]);
                poem.setPoemStyle(temp[9]);
                poem.setDetailName(temp[10]);
            }
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "getPoemMessage:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e1) {
                e1.printStackTrace();
            }
        }
        return poem;
    }

    public int getStatus() {
        // -1 is the result when MSet has no rows or the query fails. An empty or null PLAY_VEDIO
        // value also returns -1 at once, and finally still closes the handle.
        int play_video = -1;

        try {
            openDB();

            String sql = "SELECT PLAY_VEDIO FROM MSet";
            TableResult tr = database.get_table(sql);
            for (String[] rows : tr.rows) {
                if (rows[0] != null && !rows[0].equals("")) {
                    play_video = Integer.parseInt(rows[0].toString());
                } else {
                    return -1;
                }

            }

        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "getStatus:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e1) {
                e1.printStackTrace();
            }
        }
        return play_video;
    }

    /**
     * 刷新播放视屏后的状态
     * @param play_vedio
     */
    public void refreshStatus(int play_vedio) {
        // Like updatePublish, this writes to every MSet row.
        String sql = "UPDATE MSet SET PLAY_VEDIO='" + play_vedio + "'";

        try {
            openDB();
            database.exec(sql, null);
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "refreshStatus:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 获取首页WalkMan数据
     * @return the play lists with their item counts.
     */
    public ArrayList<PlayListInfo> getAllWalkmanList() {
        ArrayList<PlayListInfo> object = null;
        try {
            openDB();
            // The LEFT JOIN with count over the detail column gives 0 for a list that has no
            // poems. For example, lists 1 and 2 with three and zero detail rows give counts "3"
            // and "0".
            String sql = "SELECT P.ID,P.PLAY_LIST_NAME,count(TPlayListDtl.PLAY_LIST_ID) " +
                "FROM TPlayList P LEFT JOIN TPlayListDtl ON TPlayListDtl.PLAY_LIST_ID = P.ID " +
                 "group by P.ID order by P.ID";
            TableResult tr = database.get_table(sql);
            // The list is created only after the query succeeds, so a failing query returns null
            // rather than an empty list.
            object = new ArrayList<>();
            for (String[] temp : tr.rows) {
                PlayListInfo playList = new PlayListInfo();
                playList.setId(temp[0]);
                playList.setName(temp[1]);
                playList.setPoemCount(temp[2]);
                object.add(playList);
            }
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "getAllWalkmanList:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e1) {
                e1.printStackTrace();
            }
        }
        return object;
    }


    public String buildingPackage(String packageName) {
        String code = null;
        // The ID is not given and is left to the table. The SELECT below reads it back by name.
        String sql = "insert into TPlayList(PLAY_LIST_NAME) values('" + escapeSql(packageName) + "')";
        // max(ID) picks the newest list with this name. For example, with two lists named "A" with
        // IDs 3 and 7, the result is "7".
        String sql2 = "SELECT max(ID) FROM TPlayList WHERE PLAY_LIST_NAME='" + escapeSql(packageName) + "'";
        try {
            openDB();
            database.exec(sql, null);
            TableResult tr = database.get_table(sql2);
            code = tr.rows.get(0)[0];
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "buildingPackage:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e) {
                e.printStackTrace();
            }
        }
        return code;
    }


    public void updateWalkmanItems(String playListID, ArrayList<PlayListPoem> objects) {
        // Replaces a list's contents by deleting all its detail rows, then inserting one row per
        // poem in the given order. An exception partway leaves only the rows inserted so far.
        String sql = "delete from TPlayListDtl where PLAY_LIST_ID='" + escapeSql(playListID) + "'";
        try {
            openDB();
            database.exec(sql, null);

            for (int i = 0; i < objects.size(); i++) {
                String sql3 = "insert into TPlayListDtl(PLAY_LIST_ID,POEM_ID) " +
                        "values('" + escapeSql(playListID) + "','" + escapeSql(objects.get(i).getPoemId()) + "')";
                database.exec(sql3, null);
            }
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "updateWalkmanItems:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存WalkMan数据
     * @param packageName
     * @param objects
     */
    public void saveWalkmanItems(String packageName, ArrayList<PlayListPoem> objects) {
        // Finds the target list by name through max(ID), so it is meant to run after
        // buildingPackage has created the list. The poems are appended without deleting existing
        // detail rows.
        String sql = "SELECT max(ID) FROM TPlayList WHERE PLAY_LIST_NAME='" + escapeSql(packageName) + "'";
        try {
            openDB();
            TableResult tr = database.get_table(sql);
            String playListID = tr.rows.get(0)[0];

            for (int i = 0; i < objects.size(); i++) {
                String sql2 = "insert into TPlayListDtl(PLAY_LIST_ID,POEM_ID) " +
                        "values('" + escapeSql(playListID) + "','" + escapeSql(objects.get(i).getPoemId()) + "')";
                database.exec(sql2, null);
            }
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "saveWalkmanItems:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ArrayList<PlayListPoem> getBroadCastList(String playListID) {
        // The condition on PLAY_LIST_ID in WHERE drops every poem that has no detail row, so only
        // poems in this list are returned. No ORDER BY is given.
        String sql = "SELECT M.PERIOD_ID,M.TITLE,A.AUTHOR_NAME,M.POEM_ID,T.PLAY_LIST_ID FROM MPoem M "
                + "LEFT JOIN MAuthor A " + "  ON  M.AUTHOR_ID=A.AUTHOR_ID "
                + "LEFT JOIN TPlayListDtl T ON M.POEM_ID=T.POEM_ID " + "WHERE PLAY_LIST_ID='" + escapeSql(playListID) + "'";
        ArrayList<PlayListPoem> object = null;

        try {
            openDB();
            TableResult tr = database.get_table(sql);
            object = new ArrayList<>();
            for (String[] temp : tr.rows) {
                PlayListPoem poem = new PlayListPoem();
                poem.setPeriodId(temp[0]);
                poem.setTitle(temp[1]);
                poem.setAuthorName(temp[2]);
                poem.setPoemId(temp[3]);
                poem.setPlayListId(temp[4]);
                // Every poem returned here is marked as downloaded.
                poem.setDownloaded(true);
                object.add(poem);
            }
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "getAllWalkmanList:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * 获取WalkMan编辑页的诗词列表<br>
     * 需要传入的参数 ：int publish
     *
     * @param publish
     * @return WalkmanEditItem 数组
     */
    public WalkmanEditItem[] getWalkManEditDate(int publish) {
        String sql;
        WalkmanEditItem items[] = null;

        // Same selection as getAllData, where publish 5 covers publish IDs 5 and 6, but with fewer
        // columns, which are read as rows[0] to rows[6].
        if (publish == 5) {
            sql = "SELECT MBook.LEVEL_ID,MBook.POEM_ID,MBook.PUBLISH_ID,"
                    + "MPoem.PERIOD_ID,MPoem.TITLE,MAuthor.AUTHOR_NAME,"
                    + "MPoem.DEFAULT_SOUND_NAME " +

                    "FROM MBook,MPoem LEFT OUTER JOIN MAuthor ON MPoem.AUTHOR_ID = MAuthor.AUTHOR_ID " +
                    "LEFT OUTER JOIN MPoemData ON MPoem.POEM_ID = MPoemData.POEM_ID " +
                    "WHERE MPoem.POEM_ID = MBook.POEM_ID AND MBook.PUBLISH_ID in (5,6) " +
                    "ORDER BY MBook.LEVEL_ID,MPoem.PERIOD_ID,MAuthor.AUTHOR_NAME";
        } else {
            sql = "SELECT MBook.LEVEL_ID,MBook.POEM_ID,MBook.PUBLISH_ID,"
                    + "MPoem.PERIOD_ID,MPoem.TITLE,MAuthor.AUTHOR_NAME,"
                    + "MPoem.DEFAULT_SOUND_NAME " +

                    "FROM MBook,MPoem LEFT OUTER JOIN MAuthor ON MPoem.AUTHOR_ID = MAuthor.AUTHOR_ID " +
                    "LEFT OUTER JOIN MPoemData ON MPoem.POEM_ID = MPoemData.POEM_ID " +
                    "WHERE MPoem.POEM_ID = MBook.POEM_ID AND MBook.PUBLISH_ID ='" + publish + "' " +
                    "ORDER BY MBook.LEVEL_ID,MPoem.PERIOD_ID,MAuthor.AUTHOR_NAME";
        }

        try {
            openDB();
            TableResult rs = database.get_table(sql);
            items = new WalkmanEditItem[rs.rows.size()];
            for (int i = 0; i < rs.rows.size(); i++) {
                String[] rows = rs.rows.get(i);
                WalkmanEditItem item = new WalkmanEditItem();

                item.setLevelId(rows[0]);
                item.setPoemId(rows[1]);
                item.setPublishId(rows[2]);
                item.setPeriodId(rows[3]);
                item.setTitle(rows[4]);
                item.setAuthorName(rows[5]);
                item.setDefaultSoundName(rows[6]);

                items[i] = item;
            }
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "getWalkManEditDate:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e1) {
                e1.printStackTrace();
            }
        }
        return items;
    }

    /**
     * 删除WalkMan播放列表及其明细
     *
     * @return 成功返回1，否则返回0
     */
    public int deleteWalkmanPackage(String playListId) {

        int flag = 0;
        // Detail rows are deleted before the list row. The result is 1 only when both deletes ran
        // without an exception.
        String sql = "delete from TPlayListDtl where PLAY_LIST_ID='" + escapeSql(playListId) + "'";
        String sql2 = "delete from TPlayList where ID='" + escapeSql(playListId) + "'";

        try {
            openDB();
            database.exec(sql, null);
            database.exec(sql2, null);
            flag = 1;
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "deleteWalkmanPackage:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e1) {
                e1.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 根據data表中的pid在MPoem表中得到對應詩詞題目表 <br>
     * @param publish
     * @param poemId
     * @return poems_title
     */
    public ExerciseQuestion getExercisesQuestion(String publish, String poemId) {
        ExerciseQuestion ques = null;

        // Columns 0 to 13 are read by position below. The MPoemData columns come from a LEFT OUTER
        // JOIN and are null when the user has no data for this poem.
        String sql = "SELECT MBook.POEM_ID,MBook.PUBLISH_ID,MPoem.TITLE,"
                + "MPoem.CONTENT,MAuthor.AUTHOR_NAME,MBook.SCORE,"
                + "MPoemData.DATA_SCORE,MPoemData.DATA_TIME,MAuthor.SIMILAR_AUTHOR,"
                + "MPoem.POPULAR_CONTENT,MPoemData.USER_TEXT_DATA,MPoemData.DATA_ID,"
                + "MPoemData.WRITEROW,MPoemData.WRITEPOEMS " +

                "FROM MBook,MPoem LEFT OUTER JOIN MAuthor ON MPoem.AUTHOR_ID = MAuthor.AUTHOR_ID " +
                "LEFT OUTER JOIN MPoemData ON MPoem.POEM_ID = MPoemData.POEM_ID " +
                "WHERE MPoem.POEM_ID = MBook.POEM_ID AND MBook.PUBLISH_ID ='" + escapeSql(publish) + "' " +
                "AND MBook.POEM_ID='" + escapeSql(poemId) + "'";
        try {
            openDB();
            TableResult tr = database.get_table(sql);
            // A new object is built for each row, so with several matches the last one is
            // returned, and with none the result is null.
            for (int i = 0; i < tr.rows.size(); i++) {
                String[] rows = tr.rows.get(i);
                ques = new ExerciseQuestion();
                ques.setPoemId(rows[0]);
                ques.setPublishId(rows[1]);
                ques.setTitle(rows[2]);
                ques.setContent(rows[3]);
                ques.setAuthorName(rows[4]);
                ques.setScore(rows[5]);
                ques.setDataScore(rows[6]);
                ques.setDataTime(rows[7]);
                ques.setSimilarAuthor(rows[8]);
                ques.setPopularContent(rows[9]);
                ques.setUserTextData(rows[10]);
                ques.setDataId(rows[11]);
                ques.setWriteRow(rows[12]);
                // WRITEPOEMS holds comma-separated answers. A null value and the text "null" both
                // leave writePoems unset.
                if (rows[13] != null && !rows[13].equals("null")) {
                    ques.setWritePoems(rows[13].split(","));
                }

            }
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "getExercisesQuestion:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e1) {
                e1.printStackTrace();
            }
        }
        return ques;
    }

    public double getFillBlanks(String poemWriteTitle, String poemId) {
        // Uses only the first MPoemData row for the poem. No row, or an empty or null WRITEPOEMS,
        // returns 0.
        String sql = "SELECT WRITEPOEMS FROM MPoemData WHERE POEM_ID='" + escapeSql(poemId) + "'";
        int right = 0;
        // Starts at 1 so that an exception before the comparison gives 0.0 instead of dividing by
        // zero.
        int total = 1;

        try {
            openDB();
            TableResult tr = database.get_table(sql);
            if (tr.rows.size() == 0) {
                return 0;
            }

            char[] userTitle = poemWriteTitle.toCharArray();

            String writetitle = tr.rows.get(0)[0];
            if (writetitle != null && !writetitle.equals("")) {
                String[] writetitle2 = writetitle.split(",");
                // The score is the share of user characters that match the stored answers.
                // Positions beyond the shorter of the two inputs are not compared but still count
                // toward total. For example, "春眠不" against "春,眠,晓" compares 3 positions, finds 2
                // equal and returns 2/3.
                total = userTitle.length;
                int index = userTitle.length;
                int index2 = writetitle2.length;
                if (index2 < index) {
                    index = index2;
                }

                // Each stored answer is compared as a string with one user character, so a stored
                // entry longer than one character never matches.
                for (int i = 0; i < index; i++) {
                    if (writetitle2[i].equals(String.valueOf(userTitle[i]))) {
                        right++;
                    }
                }
            } else {
                return 0;
            }
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "getFillBlanks:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e1) {
                e1.printStackTrace();
            }
        }
        // If poemWriteTitle is empty, total is 0, and 0.0 divided by 0 gives NaN.
        return (double) right / total;
    }

    /**
     * 保存用戶填寫的答案 <br>
     * @param poemId
     * @param dataId
     */
    public void updateFillBlanks(String poemId, String dataId, int writeRow, String writePoems) {
        // Writes the answers to every MPoemData row with this POEM_ID. When none exists, the
        // insert below creates one with USER_TEXT_DATA '1'.
        String sql = "UPDATE MPoemData SET WRITEROW='" + writeRow + "',WRITEPOEMS='" + escapeSql(writePoems)
                + "' WHERE POEM_ID = '" + escapeSql(poemId) + "'";
        String sql2 = "SELECT POEM_ID FROM MPoemData WHERE POEM_ID='" + escapeSql(poemId) + "'";
        String sql3 = "insert into MPoemData(POEM_ID,USER_TEXT_DATA,WRITEROW,WRITEPOEMS) "
                + "values('" + escapeSql(poemId) + "','1','" + writeRow + "','" + escapeSql(writePoems) + "')";
        try {
            openDB();
            TableResult tr = database.get_table(sql2);
            // Inserts when no MPoemData row exists for the poem and updates otherwise, so each
            // call leaves at least one row for it.
            if (tr.rows.size() == 0) {
                database.exec(sql3, null);
            } else {
                database.exec(sql, null);
            }
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "updateFillBlanks:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 保存用戶選擇的答案 <br>
     * @param poemId
     * @param dataTime
     * @param score
     * @param dataScore
     */
    public void updateQustionAnswer(String poemId, String publish,int score, String dataTime, int dataScore, String dataId) {
        // The book score for this poem and publish is updated first and on its own, so it is kept
        // even if the MPoemData step after it fails.
        String sql = "UPDATE MBook SET SCORE = '" + score + "' WHERE POEM_ID = '" + escapeSql(poemId) + "' AND PUBLISH_ID = '" + escapeSql(publish) + "'";
        String sql2 = "UPDATE MPoemData  SET DATA_TIME = '" + escapeSql(dataTime) + "',DATA_SCORE = '" + dataScore
                + "' WHERE POEM_ID = '" + escapeSql(poemId) + "'";
        String sql3 = "SELECT POEM_ID FROM MPoemData WHERE POEM_ID='" + escapeSql(poemId) + "'";
        String sql4 = "insert into MPoemData(DATA_TIME,DATA_SCORE,POEM_ID,USER_TEXT_DATA) "
                + "values('" + escapeSql(dataTime) + "','" + dataScore + "','" + escapeSql(poemId) + "','1')";

        try {
            openDB();
            database.exec(sql, null);

            TableResult tr = database.get_table(sql3);
            // Same insert-or-update choice as updateFillBlanks. A new row gets DATA_TIME,
            // DATA_SCORE and USER_TEXT_DATA '1'.
            if (tr.rows.size() == 0) {
                database.exec(sql4, null);
            } else {
                database.exec(sql2, null);
            }
        } catch (SQLite.Exception e) {
            Log.w(getClass().toString(), "updateQustionAnswer:" + e.getMessage());
        } finally {
            try {
                database.close();
            } catch (SQLite.Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
