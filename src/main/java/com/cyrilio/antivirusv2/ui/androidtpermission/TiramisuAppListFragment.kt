/*
 * Shows one tab of user apps, keeping only those whose package-data access matches this tab's
 * granted argument. Both tabs share the activity's view model, so one load feeds both and each
 * filters the same list its own way. Tapping an app opens the system folder picker for that
 * package. Any tree URI that comes back is persisted, then the list reloads and both tabs filter
 * again.
 */
package com.cyrilio.antivirusv2.ui.androidtpermission

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.scan.DocumentTreeAccess
import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentTiramisuAppListBinding
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import permission.launchForResult

/** One tab of the app-data permission screen: the apps whose folder is (or is not yet) open to the cleaner. */
@AndroidEntryPoint
class TiramisuAppListFragment : BaseFragment<FragmentTiramisuAppListBinding>() {
    @Inject
    lateinit var adapter: TiramisuAppAdapter

    /**
     * Scoped to the activity, so the sibling tab observes the same LiveData and a reload from
     * either tab updates both.
     */
    private val viewModel: TiramisuAppPermissionViewModel by activityViewModels()
    /**
     * Read from the arguments on every access. requireArguments throws if the fragment was created
     * with no arguments bundle.
     */
    private val granted get() = requireArguments().getBoolean(GRANTED)

    override fun getLayoutId() = R.layout.fragment_tiramisu_app_list

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.adapter = adapter
        adapter.onAppClick = { app ->
            requireActivity().launchForResult(ActivityResultContracts.StartActivityForResult(),
                DocumentTreeAccess.createPackageFolderIntent(app.packageName)) { result ->
                result.data?.data?.let { DocumentTreeAccess.takePersistableUri(requireContext(), it) }
                viewModel.load()
            }
        }
        viewModel.apps.observe(viewLifecycleOwner) { apps ->
            val shown = apps.filter { DocumentTreeAccess.canAccessPackageData(requireContext(), it.packageName) == granted }
            adapter.setApps(shown, granted)
            mBinding.emptyText.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        }
        // Loads only when nothing has arrived yet, so the second tab reuses the load the first one
        // started.
        if (viewModel.apps.value == null) viewModel.load()
    }

    companion object {
        private const val GRANTED = "granted"

        @JvmStatic
        fun newInstance(granted: Boolean) = TiramisuAppListFragment().apply { arguments = bundleOf(GRANTED to granted) }
    }
}
