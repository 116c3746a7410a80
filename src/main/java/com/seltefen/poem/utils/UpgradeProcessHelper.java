/*
 * Defines the local SQLite schema through the platform open-helper lifecycle. onCreate builds four
 * tables: per-poem data rows keyed by DATA_ID, play-list names, play-list detail rows that pair a
 * PLAY_LIST_ID with a POEM_ID, and per-book scores. onUpgrade discards all four and rebuilds them.
 * The database name, factory and version come from whoever constructs the helper.
 */
package com.seltefen.poem.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database Upgrade helper
 * 
 */
public class UpgradeProcessHelper extends SQLiteOpenHelper {

	public UpgradeProcessHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// New rows get DATA_SCORE 0 and WRITEROW -1 unless the insert supplies them.
		db.execSQL("CREATE TABLE _MPoemData(DATA_ID INTEGER NOT NULL "
				+ ", POEM_ID INTEGER NOT NULL "
				+ ", DATA_TYPE INTEGER"
				+ ", IS_USER_POEM BOOLEAN"
				+ ", USER_TEXT_DATA BLOB NOT NULL "
				+ ", DATA_NAME TEXT"
				+ ", DATA_TIME TEXT"
				+ ", DATA_PATH TEXT"
				+ ", DATA_SCORE INTEGER DEFAULT 0"
				+ ", WRITEROW INTEGER DEFAULT -1"
				+ ", WRITEPOEMS TEXT"
				+ ", PRIMARY KEY ( DATA_ID ))");
		db.execSQL("CREATE TABLE _TPlayList( ID INTEGER NOT NULL "
				+ ", PLAY_LIST_NAME TEXT NOT NULL "
				+ ", PRIMARY KEY ( ID ))");
		// No foreign key is declared, so the link from PLAY_LIST_ID to _TPlayList.ID is kept only
		// by the code that writes these rows.
		db.execSQL("CREATE TABLE _TPlayListDtl(ID INTEGER NOT NULL "
				+ ", PLAY_LIST_ID INTEGER NOT NULL "
				+ ",POEM_ID INTEGER NOT NULL "
				+ ", PRIMARY KEY ( ID ))");
		db.execSQL("CREATE TABLE _MBook(BOOK_ID INTEGER NOT NULL "
				+ ", SCORE INTEGER "
				+ ", PRIMARY KEY (BOOK_ID))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the backup tables and reruns the creation statements; no
		// existing rows are migrated here.
		db.execSQL("DROP TABLE IF EXISTS _MPoemData");
		db.execSQL("DROP TABLE IF EXISTS _TPlayList");
		db.execSQL("DROP TABLE IF EXISTS _TPlayListDtl");
		db.execSQL("DROP TABLE IF EXISTS _MBook");
		// The drops must come first, because onCreate's CREATE TABLE statements have no IF NOT
		// EXISTS and would fail on a table that still exists.
		this.onCreate(db);
	}
}
