/*
 * Shows one app-manager page, user or system apps depending on its type argument, from a view
 * model scoped to this fragment. It registers on EventBus when the view is built and unregisters
 * when the view is destroyed. Any event that carries app info makes it reload the list.
 */
package com.cyrilio.antivirusv2.ui.appmanager

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentAppListBinding
import com.cyrilio.supercleaner.event.AppInfoEvent
import com.cyrilio.supercleaner.util.EventBusUtils
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** One page of the app manager: the user apps or the system apps, each with its uninstall button. */
@AndroidEntryPoint
class AppListFragment : BaseFragment<FragmentAppListBinding>() {
    @Inject
    lateinit var adapter: AppListAdapter

    /**
     * Scoped to this fragment, so each of the two pages keeps its own list.
     */
    private val viewModel: AppListViewModel by viewModels()
    private val type get() = requireArguments().getInt(TYPE)

    override fun getLayoutId() = R.layout.fragment_app_list

    override fun initView(view: View, savedInstanceState: Bundle?) {
        EventBusUtils.register(this)
        mBinding.adapter = adapter
        viewModel.apps.observe(viewLifecycleOwner) { apps ->
            mBinding.loading.visibility = View.GONE
            adapter.setData(apps)
        }
        // Runs every time the view is created, so returning to the page reads the apps again.
        viewModel.load(type)
    }

    /** An app was installed or removed: the list is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppInfoEvent(event: AppInfoEvent) {
        // Events without appInfo do not trigger a reload.
        if (event.appInfo != null) viewModel.load(type)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    companion object {
        const val USER_APPS = 0
        /**
         * The loader tests only for USER_APPS, so any other type value lists the system apps.
         */
        const val SYSTEM_APPS = 1
        private const val TYPE = "type"

        @JvmStatic
        fun newInstance(type: Int) = AppListFragment().apply { arguments = bundleOf(TYPE to type) }
    }
}
