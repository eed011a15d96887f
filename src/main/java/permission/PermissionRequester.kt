/*
 * Registers one-shot result launchers against the activity's registry under unique keys, and uses
 * one to ask for runtime permissions. A caller fills a PermissionRequestScope with permission
 * names and callbacks; requestPermissions drops names the device does not define or already
 * grants, asks for the rest, and then calls either grant (the loader, then onGranted with every
 * requested name) or deny with only the refused ones.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared by every call, so each registration key is unique within the process.
 */
private val requestKeys = AtomicInteger()

/**
 * Starts [contract] from any point of the activity's life (the launcher is registered with the
 * activity's registry, not its lifecycle) and hands its result to [callback] once.
 */
fun <I, O> ComponentActivity.launchForResult(contract: ActivityResultContract<I, O>, input: I, callback: (O) -> Unit) {
    // Declared before assignment because the callback refers to its own launcher to unregister it.
    lateinit var launcher: ActivityResultLauncher<I>
    launcher = activityResultRegistry.register("cleaner_request_${requestKeys.incrementAndGet()}", contract) {
        // Unregistering first frees the key, so the registry does not keep this callback after its
        // one result.
        launcher.unregister()
        callback(it)
    }
    launcher.launch(input)
}

/** What to ask for and what to do with the answer. */
class PermissionRequestScope {
    internal val permissions = mutableListOf<String>()
    private var loader: (() -> Unit)? = null
    private var granted: ((List<String>) -> Unit)? = null
    private var denied: ((List<String>) -> Unit)? = null

    fun permission(name: String) {
        permissions += name
    }

    /** Runs once the permissions are held, before onGranted. */
    fun loadInstalledApps(action: () -> Unit) {
        loader = action
    }

    fun onGranted(callback: (List<String>) -> Unit) {
        granted = callback
    }

    fun onDenied(callback: (List<String>) -> Unit) {
        denied = callback
    }

    /**
     * The loader runs before onGranted; either is skipped if it was never set.
     */
    internal fun grant() {
        loader?.invoke()
        granted?.invoke(permissions)
    }

    internal fun deny(names: List<String>) {
        denied?.invoke(names)
    }
}

/**
 * Asks for runtime permissions. A permission this device does not define (an OEM one such as
 * com.android.permission.GET_INSTALLED_APPS on stock Android) needs no grant and counts as held.
 */
object PermissionRequester {
    fun requestPermissions(fragment: Fragment, configure: (PermissionRequestScope) -> Unit) {
        val scope = PermissionRequestScope().also(configure)
        val activity = fragment.requireActivity()
        // Example: asking for A (not defined), B (held) and C (not held) leaves only C. An empty
        // list skips the request and grants at once, synchronously.
        val missing = scope.permissions.filter { isDefined(activity, it) && !isGranted(activity, it) }
        if (missing.isEmpty()) {
            scope.grant()
            return
        }
        activity.launchForResult(ActivityResultContracts.RequestMultiplePermissions(), missing.toTypedArray()) { result ->
            val denied = missing.filter { result[it] != true }
            // grant passes every requested name, including undefined and held ones; deny gets only
            // the refused subset.
            if (denied.isEmpty()) scope.grant() else scope.deny(denied)
        }
    }

    /**
     * getPermissionInfo throws NameNotFoundException for a name this device does not define.
     */
    fun isDefined(context: Context, permission: String): Boolean = try {
        context.packageManager.getPermissionInfo(permission, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
