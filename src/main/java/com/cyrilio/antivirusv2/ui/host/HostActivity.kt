/*
 * Hosts navigation and runs the scan that fills CleanerApplication.fileTrees. startStorageScan
 * checks permission and runs one scan at a time. When a scan completes, it replaces the shared
 * list and posts scanFinished and permissionGranted to AppHostViewModel for the screens to
 * observe. Every permission request here ends by calling startStorageScan again, so granting
 * access leads straight to a fresh scan. Back and the up button share onBack, and the host toolbar
 * is shown only for screens that ask for it.
 */
package com.cyrilio.antivirusv2.ui.host

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.scan.DocumentTreeAccess
import app.scan.RuleStoreHelper
import app.scan2.FileCleaner
import app.scan2.PoolListener
import app.scan2.PoolTask
import app.scan2.StorageTreeScanner
import com.cyrilio.antivirusv2.CleanerApplication
import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.entity.ExternalPermissionItem
import com.cyrilio.antivirusv2.entity.FileTree
import com.cyrilio.antivirusv2.ui.androidtpermission.DataFilePermissionActivity
import com.cyrilio.antivirusv2.ui.permission.ExternalPermissionDialog
import com.cyrilio.antivirusv2.ui.main.MainFragment
import com.cyrilio.base_module.util.SharedPrefsUtil
import com.google.android.material.appbar.MaterialToolbar
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import permission.PermissionRequester
import permission.launchForResult
import storage.StoragePermission

/**
 * The program's one activity: a NavHost over the nav graph (start: the main pager), the app bar
 * for screens that want the host's, the permission requests the screens ask for, and the storage
 * scan that fills CleanerApplication.fileTrees for every cleaning screen.
 */
@AndroidEntryPoint
class HostActivity : Hilt_HostActivity() {
    private val hostViewModel: AppHostViewModel by viewModels()
    private lateinit var toolbar: MaterialToolbar
    /**
     * True from the start of a scan until its onComplete, so any further call in between returns
     * at once.
     */
    private var scanning = false

    /**
     * Requires the nav_host container to hold a NavHostFragment; otherwise the cast throws.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /**
     * The destination on show, or null before one is attached.
     */
    private val currentScreen: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.primaryNavigationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_host)
        toolbar = findViewById(R.id.host_toolbar)
        setSupportActionBar(toolbar)
        // Only the nav host's direct children are watched (recursive is false), so nested
        // fragments do not change the toolbar.
        supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager
            .registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    // Screens that are not a BaseFragment, or that return false, hide the host
                    // toolbar.
                    val showToolbar = (f as? BaseFragment<*>)?.shouldShowToolbar() == true
                    toolbar.visibility = if (showToolbar) View.VISIBLE else View.GONE
                    // Set again because a screen may have made its own toolbar the action bar, as
                    // FileManagerFragment does.
                    if (showToolbar) setSupportActionBar(toolbar)
                }
            }, false)
        // Added first, so callbacks that screens add later run before it.
        onBackPressedDispatcher.addCallback(this) { onBack() }
        RuleStoreHelper.getInstance(this).refreshRules(this)
        // Scans right away; without permission this only posts false for the screens to react to.
        startStorageScan()
    }

    private fun onBack() {
        // MainFragment is tested first, so it always gets its exit dialog. On other screens an
        // open result page is closed before the stack is popped, and the activity finishes when
        // there is nothing to pop.
        when (val screen = currentScreen) {
            is MainFragment -> screen.showExitDialog()
            is BaseFragment<*> -> if (screen.isResultShowing()) screen.hideResultPage() else if (!navController.popBackStack()) finish()
            else -> if (!navController.popBackStack()) finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Walks shared storage (and Android/data as far as access allows) into CleanerApplication.fileTrees. */
    fun startStorageScan() {
        // Taken here, on the main thread, so the scan's workers post to the view model the screens read.
        val viewModel = hostViewModel
        if (!StoragePermission.checkStoragePermission()) {
            // Screens observing permissionGranted react to false; FileManagerFragment asks for
            // storage.
            viewModel.permissionGranted.postValue(false)
            return
        }
        if (scanning) return
        scanning = true
        StorageTreeScanner.getInstance().startScan(applicationContext, object : PoolListener {
            override fun onProgress(workerId: String, task: PoolTask) {
                // Each task's path goes to both scanPath and title as the scan reaches it.
                viewModel.scanPath.postValue(task.tree.path)
                viewModel.title.postValue(task.tree.path)
            }

            override fun onComplete(workerId: String, resultTreeList: List<FileTree>) {
                // The whole shared list is replaced by a copy of the result.
                CleanerApplication.fileTrees = ArrayList(resultTreeList)
                scanning = false
                viewModel.scanFinished.postValue(true)
                viewModel.permissionGranted.postValue(true)
            }
        })
    }

    /** Whether storage access is still missing. */
    fun shouldRequestPermission(): Boolean = !StoragePermission.checkStoragePermission()

    /** Asks for storage access, then scans storage. */
    fun requestPermission() {
        val fragment = currentScreen ?: return
        // A refusal leaves things as they are; no scan is started.
        StoragePermission.requestPermission(fragment) { granted -> if (granted) startStorageScan() }
    }

    /**
     * Reading the app list needs the device's installed-apps permission where the device has one:
     * [message] says why, then the permission is asked for. [onGranted] runs once it is held.
     */
    fun requestPermission(message: String, onGranted: () -> Unit) {
        // On a device that does not define the permission, or where it is already held, onGranted
        // runs at once, with no dialog.
        if (!PermissionRequester.isDefined(this, INSTALLED_APPS) || PermissionRequester.isGranted(this, INSTALLED_APPS)) {
            onGranted()
            return
        }
        // The dialog cannot be cancelled, so the user must choose; with Cancel or a denial,
        // onGranted never runs.
        AlertDialog.Builder(this).setMessage(message).setCancelable(false)
            .setPositiveButton(R.string.dialog_ensure) { _, _ ->
                launchForResult(ActivityResultContracts.RequestPermission(), INSTALLED_APPS) { if (it) onGranted() }
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    /** Asks for the storage permission itself (media permissions from Android 13). */
    fun requestStoragePermission() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        } else arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The scan starts whatever the answer; startStorageScan checks again and posts false if
        // access is still missing.
        launchForResult(ActivityResultContracts.RequestMultiplePermissions(), permissions) { startStorageScan() }
    }

    /** Android 11 and 12: asks for access to the Android/data folder when it is not granted yet. */
    fun requestPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !DocumentTreeAccess.canAccessAndroidData(this)) {
            requestDataPermission()
        }
    }

    /**
     * Says what access is needed (ExternalPermissionDialog), then has DataFilePermissionActivity
     * ask for Android/data through the document picker; storage is scanned again once it is held.
     */
    fun requestDataPermission() {
        // Returns at once below Android 11, so callers on older devices get nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        val item = ExternalPermissionItem(getString(R.string.mine_setting_rdata_permission), getString(R.string.data_permission_message))
        ExternalPermissionDialog.show(supportFragmentManager, listOf(item)) {
            launchForResult(ActivityResultContracts.StartActivityForResult(), Intent(this, DataFilePermissionActivity::class.java)) {
                // Storage is rescanned only when the permission activity reports RESULT_OK.
                if (it.resultCode == RESULT_OK) startStorageScan()
            }
        }
    }

    /** Android 11+: whether access to the app's Android/data folder must still be granted. */
    fun shouldRequestPackageAccess(packageName: String): Boolean = when {
        // Android 13 and later check the package's own folder; Android 11 and 12 check
        // Android/data as a whole; earlier versions need nothing.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> !DocumentTreeAccess.canAccessPackageData(this, packageName)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> !DocumentTreeAccess.canAccessAndroidData(this)
        else -> false
    }

    fun requestPackageAccess(packageName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later launch the intent for that package's folder. Below that, the
            // Android/data request is used, and it does nothing below Android 11.
            openTree(DocumentTreeAccess.createPackageFolderIntent(packageName))
        } else {
            requestDataPermission()
        }
    }

    private fun openTree(intent: android.content.Intent) {
        // A cancelled pick has no data and leaves things as they are; a picked tree's uri goes to
        // takePersistableUri, then storage is rescanned.
        launchForResult(ActivityResultContracts.StartActivityForResult(), intent) { result ->
            val uri: Uri = result.data?.data ?: return@launchForResult
            DocumentTreeAccess.takePersistableUri(this, uri)
            startStorageScan()
        }
    }

    /** Cleaning screens rest for a minute after files were cleaned. */
    fun isTemporaryProtectionActive(): Boolean =
        System.currentTimeMillis() - SharedPrefsUtil.getLong(this, FileCleaner.LAST_CLEAN, 0L) < PROTECTION_MILLIS

    /**
     * Only informs; the dialog has a single button with no action.
     */
    fun showTemporaryProtectionDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.dialog_hint)
            .setMessage(R.string.temporary_protection)
            .setPositiveButton(R.string.dialog_ensure, null)
            .show()
    }

    companion object {
        /**
         * The permission name checked with PermissionRequester and requested by
         * requestPermission(message, onGranted).
         */
        const val INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS"
        /**
         * One minute: with the last clean 20_000 ms ago, 20_000 < 60_000 and protection is active.
         * A device that never cleaned reads as 0, far outside the window.
         */
        const val PROTECTION_MILLIS = 60_000L
    }
}
