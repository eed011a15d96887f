/*
 * Defines the schema of a local SQLite cache database at version 1, with four tables for cache
 * paths, package info, directory names and file remarks, none with keys or indexes. Building an
 * instance opens the writable database at once, which runs onCreate the first time.
 */
package app.cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.logging.Logger

class CacheDbHelper(context: Context): SQLiteOpenHelper(context, "app_cache_info.db", null, 1), Logger {
    /**
     * Reading writableDatabase in the initializer creates or opens the file during construction,
     * so the disk work happens on the constructing thread.
     */
    val db: SQLiteDatabase = writableDatabase
    override fun onCreate(database: SQLiteDatabase?) {
        database?.execSQL(
            """
            create table cache_path(
                cache_id integer,
                type integer,
                info text,
                pkg_id integer,
                path text
            )
        """.trimIndent())
        database?.execSQL("""
            create table pack_info(
                pack_id integer,
                package_name text,
                app_name text
            )
        """.trimIndent())
        database?.execSQL("""
            create table dir_name(
                name text,
                hint text,
                path text
            )
        """.trimIndent())
        database?.execSQL("""
            create table file_remark(
                id integer,
                remark_type integer,
                path text
            )
        """.trimIndent())
    }
    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) { }

}
