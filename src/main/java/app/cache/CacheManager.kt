/*
 * Reads cache rules from a prebuilt SQLite database that ships in assets and is copied into the
 * app's database directory the first time it is opened. loadEntries joins cache paths with package
 * info and decodes each path through formatDecrypted. It also sets the shared useFo flag, which
 * changes how every later formatDecrypted call behaves. queryDirName looks up a directory name by
 * its stored path. The companion object builds instances through SingletonHolderWithArg with a
 * Context.
 */
package app.cache

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.logging.SingletonHolderWithArg
import com.audion.fo.FoHelper
import com.cyrilio.antivirusv2.entity.DbFullInfo
import java.io.File
import java.io.FileOutputStream

class CacheManager(val context: Context) {
    var useFo: Boolean = false
    private val cacheHelper by lazy {
        CacheDbHelper(context)
    }
    val encryptedDb by lazy {
        openDatabase("app_cache_info_encrypted.db")
    }

    /**
     * useFo 为 true 时用 FoHelper 转换路径: 整体转换, 或按 "/" 分段逐段转换
     */
    fun formatDecrypted(path: String, encode: Boolean = true): String {
        // When decoding, "a/b" splits into ["a","b"], and each part becomes FoHelper.fx(part) +
        // "/". dropLast removes the trailing slash and a leading "/" is added, giving
        // "/fx(a)/fx(b)". A path that already starts with "/" yields an empty first segment, which
        // is also passed to fx.
        return if(useFo) {
            if(encode) FoHelper.fo(path)
            else "/" + path.split("/").joinToString("") { FoHelper.fx(it) + "/" }.dropLast(1)
        } else path
    }

    /**
     * 获取一个db
     */
    fun openDatabase(dbName: String): SQLiteDatabase {
        // Creates the databases directory, so the FileOutputStream below can write the copied
        // file.
        val file = context.getDatabasePath(dbName).apply { parentFile?.mkdirs() }
        val path = file.path
        // The asset is copied only when the file is missing. An existing copy is kept as is, even
        // if the asset changes.
        if (!file.exists()) {
            val input = context.resources.assets.open(dbName)
            val fos = FileOutputStream(path)
            val buffer = ByteArray(1024)
            var size = 0
            while (input.read(buffer).also { size = it } != -1) {
                fos.write(buffer, 0, size)
                fos.flush()
            }
            fos.close()
            input.close()
        }
        return SQLiteDatabase.openOrCreateDatabase(path, null)
    }

    @SuppressLint("Range")
    fun loadEntries(useFo: Boolean = true): List<DbFullInfo> {
        // This assignment persists on the instance and affects later formatDecrypted calls, not
        // only this query.
        this.useFo = useFo
        val results = mutableListOf<DbFullInfo>()
        // The left join keeps cache_path rows that have no pack_info match. Their package_name and
        // app_name come back null and are mapped to "" below.
        val sql = "select * from cache_path as a left join pack_info as b on a.pkg_id = b.pack_id order by a.pkg_id"
        val cursor = encryptedDb.rawQuery(sql, null)
        while(cursor.moveToNext()) {
            val cacheId = cursor.getInt(cursor.getColumnIndex("cache_id"))
            val type = cursor.getInt(cursor.getColumnIndex("type"))
            val info = cursor.getString(cursor.getColumnIndex("info")) ?: ""
            val pkgId = cursor.getInt(cursor.getColumnIndex("pkg_id"))
            val path = cursor.getString(cursor.getColumnIndex("path")) ?: ""
            val pathDecode = formatDecrypted(path, false).lowercase()
            val pkgName = (cursor.getString(cursor.getColumnIndex("package_name")) ?: "").trim()
            val appName = cursor.getString(cursor.getColumnIndex("app_name")) ?: ""
            results.add(DbFullInfo(cacheId, type, info, pkgId, pathDecode.lowercase(), pkgName, appName))
        }
        cursor.close()
        return results
    }

    /**
     * 查询文件夹名
     */
    fun queryDirName(encodedPath: String): String {
        // The limit "1" means the loop runs at most once, and the result stays "" when no row
        // matches.
        val cursor = encryptedDb.query(
            "dir_name",
            arrayOf("name"),
            "path=?",
            arrayOf(encodedPath),
            null,
            null,
            null,
            "1"
        )
        var result = ""
        while(cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndexOrThrow("name")) ?: ""
        }
        cursor.close()
        return result
    }

    companion object: SingletonHolderWithArg<CacheManager, Context>(::CacheManager)
}
