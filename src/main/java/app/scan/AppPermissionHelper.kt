/*
 * Classifies installed apps and answers questions about device state using stateless helpers on
 * one object. groupApps reads every installed application from the PackageManager and wraps each
 * one in AppDataPermission. It then splits the apps into system and user groups with the flag
 * tests and hands each group to sortPermissions for ordering. The other methods each answer one
 * question about package presence, network reachability or permission status, and they need no
 * call order.
 */
package app.scan

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.logging.errorLazy
import app.logging.logger
import com.cyrilio.antivirusv2.entity.AppDataPermission

object AppPermissionHelper {
    /**
     * Splits the list in two, then sorts each half by package name, so entries whose hasDataDir()
     * is true always come before those without. For example, a (no dir), b (dir), c (dir) becomes
     * b, c, a.
     */
    fun sortPermissions(permissions: List<AppDataPermission>): List<AppDataPermission> {
        val permissionsWithDirs = mutableListOf<AppDataPermission>()
        val permissionsWithoutDirs = mutableListOf<AppDataPermission>()
        permissions.forEach { permission ->
            if (permission.hasDataDir()) {
                permissionsWithDirs.add(permission)
            } else {
                permissionsWithoutDirs.add(permission)
            }
        }
        // Sort in alphabet order:
        return permissionsWithDirs.sortedBy { it.packageName } + permissionsWithoutDirs.sortedBy { it.packageName }
    }

    /**
     * 检查是应用程序是否安装在用户设备上
     *
     * @param context 用于获取PackageManager
     * @return true/false
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // Only whether the lookup succeeds matters, because the requested activity and service
        // details are discarded. Any exception, not just a missing package, is logged and reported
        // as not installed.
        return try {
            context.packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES
            )
            true
        } catch (e: Exception) {
            logger.errorLazy { e }
            false
        }
    }

    /**
     * 检查设备互联网可用性
     *
     * @param context 用于获取ConnectivityManager
     * @return true/false
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        // The safe cast and activeNetworkInfo can each yield null, and any null along the chain
        // ends in false.
        val activeNetworkInfo = (connectivityManager as? ConnectivityManager)?.activeNetworkInfo
        return activeNetworkInfo?.isAvailable == true
    }

    fun isSystemApp(applicationInfo: ApplicationInfo): Boolean =
        (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0

    fun isUpdatedSystemApp(applicationInfo: ApplicationInfo): Boolean =
        (applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0

    /**
     * An app counts as a user app only when neither system flag is set, so an updated system app
     * lands in the system group.
     */
    fun isUserApp(applicationInfo: ApplicationInfo): Boolean =
        !isSystemApp(applicationInfo) && !isUpdatedSystemApp(applicationInfo)

    /**
     * 将所有应用组织成集合，按在设备上的位置分组
     * 每组中有数据目录的应用在前，再各自按包名字母顺序排序
     *
     * @param context 必须获取PackageManager
     * @param mode 提供分组设置
     * 0 -> 只返回系统应用的集合
     * 1 -> 只返回用户应用的集合
     * 其他 -> 返回系统应用和用户应用的集合
     * @return 不同位置的应用集合
     */
    fun groupApps(context: Context, mode: Int = -1): List<List<AppDataPermission>> {
        val pm = context.packageManager
        val userApps: MutableList<AppDataPermission> = mutableListOf()
        val systemApps: MutableList<AppDataPermission> = mutableListOf()

        val permissions = pm.getInstalledApplications(0).map {
            AppDataPermission(it.loadLabel(pm).toString(), it.packageName, it.loadIcon(pm))
        }
        permissions.forEach {
            // The info is fetched again by package name so the user/system test can read that
            // package's flags.
            val appInfo = pm.getApplicationInfo(it.packageName, 0)
            if (isUserApp(appInfo)) {
                userApps.add(it)
            } else {
                systemApps.add(it)
            }
        }

        // Any mode other than 0 or 1, including the default -1, returns two lists: system apps at
        // index 0 and user apps at index 1.
        return when (mode) {
            1 -> listOf(
                sortPermissions(userApps)
            )

            0 -> listOf(
                sortPermissions(systemApps)
            )

            else -> listOf(sortPermissions(systemApps), sortPermissions(userApps))
        }
    }

    /**
     * 检查授权是否永久被拒绝
     *
     * @return true:永久被拒 false:只是单次被拒
     */
    fun isPermanentlyDenied(activity: Activity, permission: String): Boolean {
        // A denied permission with no rationale to show is treated as permanent. The same pair of
        // results also holds for a permission that has never been requested, so callers cannot
        // tell those two cases apart here.
        return ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_DENIED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }
}
