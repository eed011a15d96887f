/*
 * Checks the installed user apps for malware and shows the results in a list. initView starts a
 * scan only when the view model holds no results, and only after a network check and a permission
 * grant. startAppScan then hashes each app's APK and looks its name up in a bundled package list,
 * while the remote lookups run as one concurrent child coroutine per app. Each entity is appended
 * to virusCheckAdapter on the main thread. After all finish, unanswered digests are reported and
 * the adapter's virus entities are copied into virusAdapter and the view model, or a no-virus view
 * is shown.
 */
package com.cyrilio.antivirusv2.ui.antivirus

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.logging.errorLazy
import app.logging.logger
import app.scan.AppPermissionHelper
import app.scan.FileHasher
import app.scan.VirusApiHelper
import com.cyrilio.antivirusv2.CleanerApplication
import com.cyrilio.antivirusv2.databinding.FragmentAntivirusBinding
import com.cyrilio.supercleaner.bean.GreenChannel
import com.cyrilio.antivirusv2.entity.PackageList
import com.cyrilio.antivirusv2.entity.VirusCheckEntity
import com.cyrilio.antivirusv2.ui.result.ResultFragment
import com.mera.antivirus.supercleaner.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import storage.ScanTimeStore
import dialog.AlertDialogHelper
import java.util.Locale
import javax.inject.Inject

class AntiVirusFragment : Hilt_AntiVirusFragment<FragmentAntivirusBinding>() {

    @Inject
    lateinit var virusCheckAdapter: VirusCheckAdapter

    @Inject
    lateinit var virusAdapter: VirusCheckAdapter

    // lazy 委托属性：第一次访问 greenChannels 时，才会调用右侧的 Lambda
    val greenChannels: List<String> by lazy { GreenChannel.getGreenChannel(hostActivity) }

    private val viewModel by viewModels<AntivirusViewModel>()

    // 扫描协程出错时，在给定的调度器上记录错误日志
    private class ScanExceptionHandler(
        private val scope: CoroutineScope,
        private val dispatcher: CoroutineDispatcher,
        private val fragment: AntiVirusFragment
    ) :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {

        // Logging is launched into the given scope on the given dispatcher rather than run inline.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            scope.launch(dispatcher) {
                logger.errorLazy { "request virus info error: $exception" }
            }
        }
    }

    fun startAppScan() {
        val scope = lifecycleScope
        val dispatcher = Dispatchers.IO
        // The whole scan body runs on the IO dispatcher, and each UI update below switches to Main
        // explicitly.
        scope.launch(ScanExceptionHandler(scope, dispatcher, this) + dispatcher) {
            // Filled from the concurrent lookups below, so it is synchronized.
            val unansweredDigests = java.util.Collections.synchronizedList(mutableListOf<String>())
            val packageManager = hostActivity.packageManager

            // Waits for every lookup. If one child throws, the rest are cancelled and the
            // exception reaches ScanExceptionHandler, so the steps after awaitAll are skipped.
            coroutineScope {
                // deferredList 是不同协程里查询的结果集
                val deferredList = packageManager.getInstalledApplications(/* flags = */ 0)
                    .filter(AppPermissionHelper::isUserApp)
                    .filter { !isGreenChannelApp(it) }
                    .map {
                        val packageName = it.packageName
                        val appName = it.loadLabel(packageManager).toString()
                        // Hashing and the package-list lookup run one app after another here; only
                        // scanPackage runs concurrently. A null digest falls back to an empty
                        // string.
                        val sha1 = FileHasher.computeFileDigest(it.sourceDir, "SHA-1") ?: ""
                        val sha256 = FileHasher.computeFileDigest(it.sourceDir, "SHA-256") ?: ""
                        val packageData = findPackageData(packageName)
                        // Each async child inherits the outer IO dispatcher and exception handler.
                        async {
                            scanPackage(
                                packageData != null,
                                sha1,
                                it,
                                appName,
                                packageManager,
                                unansweredDigests,
                                sha256,
                                packageData
                            )
                        }
                    }
                deferredList.awaitAll()
                // The time is saved only once every lookup has completed without throwing.
                ScanTimeStore.save(System.currentTimeMillis())
                if (unansweredDigests.isNotEmpty()) {
                    // Reported from the screen's scope, so a failed report cannot cancel the scan.
                    VirusApiHelper
                        .getInstance()
                        .reportVirus(unansweredDigests, scope)
                }
                // toList gives the adapter and the LiveData each their own copy of the list, so
                // later changes to checkedList do not reach them.
                val checkedList = virusCheckAdapter.getVirusEntities()
                withContext(Dispatchers.Main) {
                    if (checkedList.isNotEmpty()) {
                        mBinding.virusList.visibility = View.VISIBLE
                        virusAdapter.setData(checkedList.toList())
                        viewModel.virusList.postValue(checkedList.toList())
                    } else {
                        showNoVirusView()
                    }
                }
            }
        }
    }

    /**
     * Produces one entity per app. A package-list hit is marked as a virus with the list's
     * description, and otherwise the remote report decides. A failed lookup records both digests
     * for reporting and yields an entity only for MissingMultiEnginesException.
     */
    private suspend fun scanPackage(
        isListed: Boolean,
        sha1: String,
        appInfo: ApplicationInfo,
        appName: String,
        packageManager: PackageManager,
        unansweredDigests: MutableList<String>,
        sha256: String,
        packageData: PackageList.PackageData?
    ) {
        var info: VirusCheckEntity? = null
        // isListed is true only when packageData is non-null, so the !! below cannot throw.
        if (isListed) {
            info = VirusCheckEntity(
                packageName = appInfo.packageName,
                appName = appName,
                icon = appInfo.loadIcon(packageManager),
                isVirus = true,
                extraInfo = packageData!!.desc
            )
        } else {
            try {
                val (report, json) = VirusApiHelper.getInstance().fetchVirusReport(sha1)
                // A null report or any null link makes the comparison null != 0, so isVirus is
                // true. For example, positives 3 gives true and 0 gives false.
                val isVirus = report?.data?.multiengines?.positives != 0
                info = VirusCheckEntity(
                    packageName = appInfo.packageName,
                    appName = appName,
                    icon = appInfo.loadIcon(packageManager),
                    isVirus = isVirus,
                    extraInfo = json
                )
            } catch (ex: Exception) {
                // Both digests of the same app are queued, so two failed apps add four entries.
                unansweredDigests.add(sha1)
                unansweredDigests.add(sha256)
                // Only this exception still lists the app, as not a virus with empty extra info.
                // Any other exception leaves info null and the app unlisted.
                if (ex is VirusApiHelper.MissingMultiEnginesException) {
                    info = VirusCheckEntity(
                        packageName = appInfo.packageName,
                        appName = appName,
                        icon = appInfo.loadIcon(packageManager),
                        isVirus = false,
                        extraInfo = ""
                    )
                }
            }
        }

        // Adapter writes stay on the main thread even though the lookups finish concurrently on
        // IO.
        info?.let {
            withContext(Dispatchers.Main) {
                virusCheckAdapter.addData(mutableListOf(it))
            }
        }
    }

    // 根据包名查找匹配的包数据
    private fun findPackageData(packageName: String): PackageList.PackageData? {
        // "列表为空，什么都找不到"的情况，返回 null
        if (CleanerApplication.packageDataList.isEmpty()) {
            return null
        }
        // 遍历所有包数据，找到第一个匹配的包名，返回对应的包数据
        for (it in CleanerApplication.packageDataList) {
            // The comparison is case-insensitive but exact, and the first match wins, so "Com.Foo"
            // matches a list entry "com.foo" but not "com.foo.bar".
            if (packageName.lowercase(Locale.ROOT) == it.name.lowercase(Locale.ROOT)) {
                return it
            }
        }
        return null
    }

    private fun isGreenChannelApp(appInfo: ApplicationInfo): Boolean {
        // This is a substring test: a channel "google" excludes "com.google.android.gm". An empty
        // greenChannels excludes nothing.
        for (greenChannel in greenChannels) {
            // contains 小写包含
            // toLowerCase 转小写，Locale.ROOT 表示全球各地都是都转小写，避免有的地方不是正常的 ASCII 英文
            if (appInfo.packageName.lowercase(Locale.ROOT)
                    .contains(greenChannel.lowercase(Locale.ROOT))
            ) {
                return true
            }
        }
        return false
    }

    override fun initAdapter() {
        mBinding.virusCheckAdapter = virusCheckAdapter

        // The package is recorded in the view model before the system uninstall screen opens;
        // whether the app was actually removed is checked in onResume.
        virusAdapter.setOnDeleteClick {
            val context = hostActivity
            viewModel.removeVirus(it.packageName)
            context.startActivity(
                Intent(Intent.ACTION_DELETE, Uri.parse("package:${it.packageName}"))
            )
        }
        mBinding.virusAdapter = virusAdapter

        // The info passed on is either the package-list description or the report JSON, depending
        // on how the entity was built in scanPackage.
        mBinding.setOnItemClick { position, _ ->
            virusAdapter.getItem(position)?.let {
                val bundle = bundleOf("title" to it.appName, "info" to it.extraInfo)
                findNavController().navigate(
                    R.id.action_antiVirusFragment_to_virusInfoFragment,
                    bundle
                )
            }
        }
    }

    private fun showNoVirusView() {
        mBinding.noVirus.visibility = View.VISIBLE
        // beginTransaction 允许我们在 Fragment 构建新的事务
        childFragmentManager.beginTransaction()
            .add(R.id.no_virus, ResultFragment.newInstance(0xff00))
            .commitAllowingStateLoss()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        hostActivity.setSupportActionBar(mBinding.toolbar)
        hostActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true) // true 表示显示

        // Results kept in the view model are reused, so coming back to this screen does not start
        // a second scan.
        if (null == viewModel.virusList.value || viewModel.virusList.value!!.isEmpty()) {
            mBinding.virusList.visibility = View.GONE
            requestPermissionIfNeeded()
        } else {
            mBinding.virusList.visibility = View.VISIBLE
        }
    }

    private fun requestPermissionIfNeeded() {
        // The scan itself starts only from the permission callback. Offline, no scan runs and the
        // dialog's confirm button calls isPermissionPending instead.
        if (AppPermissionHelper.isNetworkAvailable(hostActivity)) {
            hostActivity.requestPermission("读取应用列表需要授权，请同意，否则将无法获取应用信息") {
                startAppScan()
            }
        } else {
            AlertDialogHelper.alert(
                hostActivity,
                R.string.disconnect,
                R.string.dialog_hint
            ) {
                // The dialog cannot be dismissed without pressing the confirm button.
                isCancelable = false
                positiveButton(R.string.dialog_ensure) {
                    isPermissionPending()
                }
            }.show()
        }
    }

    override fun getLayoutId() = R.layout.fragment_antivirus

    override fun onResume() {
        super.onResume()
        // After the uninstall screen returns, the row is dropped only if the package really is
        // gone. A cancelled uninstall keeps both the row and targetPackage.
        if (viewModel.targetPackage.isNotEmpty()) {
            if (!AppPermissionHelper.isPackageInstalled(hostActivity, viewModel.targetPackage)) {
                virusAdapter.removePackage(viewModel.targetPackage)
                // Handled once: a later resume adds no second result card.
                viewModel.targetPackage = ""
            }

            // This runs whenever a target is recorded, whether or not it was removed, so an
            // emptied list shows the no-virus view.
            if (virusAdapter.getData().isEmpty()) {
                showNoVirusView()
            }
        }
    }
}
