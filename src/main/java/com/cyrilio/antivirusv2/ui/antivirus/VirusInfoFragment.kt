/*
 * Makes the layout's toolbar the host's action bar with an up arrow, titles it from the "title"
 * argument, and hands the "info" argument to the engine-verdict adapter.
 */
package com.cyrilio.antivirusv2.ui.antivirus

import android.os.Bundle
import android.view.View
import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentVirusInfoBinding
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** One scanned app's verdicts, a row per engine, from the "title" and "info" arguments. */
@AndroidEntryPoint
class VirusInfoFragment : BaseFragment<FragmentVirusInfoBinding>() {
    @Inject
    lateinit var adapter: VirusInfoAdapter

    override fun getLayoutId() = R.layout.fragment_virus_info

    override fun initView(view: View, savedInstanceState: Bundle?) {
        hostActivity.setSupportActionBar(mBinding.toolbar)
        hostActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        hostActivity.supportActionBar?.title = arguments?.getString("title")
        mBinding.virusInfoAdapter = adapter
        // A missing bundle or a missing key both give an empty string, never null.
        adapter.setResult(arguments?.getString("info").orEmpty())
    }
}
