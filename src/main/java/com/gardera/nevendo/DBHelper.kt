/*
 * Caches event data in SQLite. event_functionalities holds one row per event with its menu array
 * as JSON text, and mobile_settings holds key-value rows tagged as settings or titles.
 * saveEventData replaces all of an event's rows in one transaction. The getters read single values
 * back, returning null when nothing is stored.
 */
package com.gardera.nevendo

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.json.JSONArray
import org.json.JSONObject

/**
 * The event data kept on the device between launches: each event's menus, mobile settings and
 * screen titles, as the home screen last loaded them.
 */
class DBHelper(context: Context) :
    SQLiteOpenHelper(context, GlobalStuffs.DBNAME, null, GlobalStuffs.DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // event_id as primary key allows at most one menu row per event.
        db.execSQL("CREATE TABLE event_functionalities (event_id INTEGER PRIMARY KEY, data TEXT)")
        // No key constraint: duplicate rows are avoided only by saveEventData deleting before it
        // inserts.
        db.execSQL("CREATE TABLE mobile_settings (event_id INTEGER, setting_key TEXT, setting_value TEXT, kind TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change discards the cache; it is filled again on the next save.
        db.execSQL("DROP TABLE IF EXISTS event_functionalities")
        db.execSQL("DROP TABLE IF EXISTS mobile_settings")
        onCreate(db)
    }

    /**
     * Replaces what is kept for the event with the server's menus, mobile settings and titles.
     */
    fun saveEventData(eventId: Int, functionalities: JSONArray, settings: JSONObject?, titles: JSONObject?) {
        val db = writableDatabase
        // If an insert throws, endTransaction runs without success marked and rolls back, leaving
        // the earlier data in place.
        db.beginTransaction()
        try {
            db.delete("event_functionalities", "event_id = ?", arrayOf(eventId.toString()))
            db.delete("mobile_settings", "event_id = ?", arrayOf(eventId.toString()))
            db.insert("event_functionalities", null, ContentValues().apply {
                put("event_id", eventId)
                put("data", functionalities.toString())
            })
            // Settings and titles share one table, told apart by kind; a null object adds no rows.
            for ((kind, values) in listOf("setting" to settings, "title" to titles)) {
                values?.keys()?.forEach { key ->
                    db.insert("mobile_settings", null, ContentValues().apply {
                        put("event_id", eventId)
                        put("setting_key", key)
                        // optString stores nested objects or arrays as their JSON text.
                        put("setting_value", values.optString(key))
                        put("kind", kind)
                    })
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** The event's menus as a JSON array, or null when none are kept. */
    fun getEventFunctionalities(eventId: Int): JSONArray? {
        // Reads the first matching row; use closes the cursor even when JSONArray throws.
        readableDatabase.rawQuery(
            "SELECT data FROM event_functionalities WHERE event_id = ?", arrayOf(eventId.toString())
        ).use { cursor ->
            return if (cursor.moveToFirst()) JSONArray(cursor.getString(0)) else null
        }
    }

    fun getMobileSettings(eventId: Int, key: String): String? = getValue(eventId, key, "setting")

    fun getMobileTitle(eventId: Int, key: String): String? = getValue(eventId, key, "title")

    /**
     * Returns the first row matching event, key and kind.
     */
    private fun getValue(eventId: Int, key: String, kind: String): String? {
        readableDatabase.rawQuery(
            "SELECT setting_value FROM mobile_settings WHERE event_id = ? AND setting_key = ? AND kind = ?",
            arrayOf(eventId.toString(), key, kind)
        ).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    }
}
