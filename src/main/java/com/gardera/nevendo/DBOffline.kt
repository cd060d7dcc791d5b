/*
 * An SQLite helper opened with the GlobalStuffs offline name and version; it creates no tables and
 * does nothing on upgrade.
 */
package com.gardera.nevendo

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The database that offline data is refreshed into (GlobalStuffs.DBNAME_OFFLINE).
 */
class DBOffline(context: Context) :
    SQLiteOpenHelper(context, GlobalStuffs.DBNAME_OFFLINE, null, GlobalStuffs.DB_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
    }

    /**
     * A version change leaves the file's existing tables untouched.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
