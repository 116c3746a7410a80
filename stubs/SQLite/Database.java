// Stand-in for the SQLite Java wrapper's SQLite.Database (javasqlite, with its encryption key):
// a small working replacement that hands the SQL to Android's own SQLite. The key is not applied:
// the shipped database is plain.
package SQLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.nio.charset.Charset;

public class Database {

	/** open() mode bits, as in sqlite3_open_v2: the code passes 6 (read-write and create). */
	private static final int SQLITE_OPEN_READWRITE = 2;
	private static final int SQLITE_OPEN_CREATE = 4;

	private SQLiteDatabase db;

	/** Opening an open Database closes the earlier file first, as the wrapper does. */
	public void open(String filename, int mode) throws Exception {
		close();
		int flags = (mode & SQLITE_OPEN_READWRITE) != 0 ? SQLiteDatabase.OPEN_READWRITE
				: SQLiteDatabase.OPEN_READONLY;
		if ((mode & SQLITE_OPEN_CREATE) != 0) {
			flags |= SQLiteDatabase.CREATE_IF_NECESSARY;
		}
		try {
			db = SQLiteDatabase.openDatabase(filename, null, flags);
		} catch (RuntimeException e) {
			throw new Exception(String.valueOf(e.getMessage()));
		}
	}

	/** The key is not applied: the shipped database is plain. */
	public void key(String ekey) throws Exception {
		checkOpen();
	}

	/** Runs one statement. The callers give no callback (null), so no rows are reported. */
	public void exec(String sql, Object callback) throws Exception {
		checkOpen();
		try {
			db.execSQL(sql);
		} catch (RuntimeException e) {
			throw new Exception(String.valueOf(e.getMessage()));
		}
	}

	/** Every value as text, as sqlite3_get_table gives it. */
	public TableResult get_table(String sql) throws Exception {
		checkOpen();
		TableResult result = new TableResult();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, null);
			int columns = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				String[] row = new String[columns];
				for (int i = 0; i < columns; i++) {
					if (cursor.getType(i) == Cursor.FIELD_TYPE_BLOB) {
						row[i] = new String(cursor.getBlob(i), Charset.forName("UTF-8"));
					} else {
						row[i] = cursor.getString(i);
					}
				}
				result.rows.add(row);
			}
		} catch (RuntimeException e) {
			throw new Exception(String.valueOf(e.getMessage()));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/** Closing a closed Database does nothing. */
	public void close() throws Exception {
		if (db != null) {
			try {
				db.close();
			} catch (RuntimeException e) {
				throw new Exception(String.valueOf(e.getMessage()));
			} finally {
				db = null;
			}
		}
	}

	private void checkOpen() throws Exception {
		if (db == null) {
			throw new Exception("not an open database");
		}
	}
}
