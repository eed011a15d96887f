/*
 * Shows the outcome screen after an operation. newInstance stores injectType and memory in the
 * arguments, and initView reads them to pick which cards to inflate into resultContainer. Every
 * path ends with a native ad placeholder. Text and memory results then replay the container's
 * slide-in animation, and onDestroyView tells AdManager to destroy the native ads.
 */
package com.cyrilio.antivirusv2.ui.result

import com.cyrilio.antivirusv2.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import util.inflateBinding
import util.FileSizeFormatter
import util.ColorUtils

import com.cyrilio.antivirusv2.databinding.FragmentResultBinding
import com.cyrilio.antivirusv2.databinding.HeaderCommonFramePlaceholderBinding
import com.cyrilio.antivirusv2.databinding.HeaderCommonTextResultBinding
import com.cyrilio.antivirusv2.databinding.HeaderWxQqCleanBinding
import com.mera.antivirus.supercleaner.R

import app.ads.AdManager

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResultFragment : BaseFragment<FragmentResultBinding>() {
    /**
     * Read lazily from the arguments. Bundle.getInt gives 0 for a missing key, and 0 matches no
     * branch in initView, so the page stays empty.
     */
    val injectType by lazy {
        arguments?.getInt("injectType") ?: 0
    }

    /**
     * 0L is also newInstance's default, and it makes addMemoryResult show the completion text
     * instead of a released amount.
     */
    val memory by lazy {
        arguments?.getLong("memory") ?: 0L
    }

    /**
     * Navigation throws if this action is not valid from the current destination. wxTask is passed
     * on unchanged in the arguments bundle.
     */
    fun openWxQQDeepClean(wxTask: Boolean, view: View) {
        findNavController().navigate(
            R.id.action_wxQQCleanFragment_to_wxQQDeepCleanFragment,
            bundleOf("wxTask" to wxTask)
        )
    }

    fun playLayoutAnimation() {
        // A fresh controller replaces any earlier one on each call. So every child now in
        // resultContainer, not only the new ones, slides in with the 500 ms animation in index
        // order.
        val controller = LayoutAnimationController(
            AnimationUtils.loadAnimation(hostAct, R.anim.translate_bottom_in).apply {
                duration = 500
            }
        ).apply {
            order = LayoutAnimationController.ORDER_NORMAL
        }
        binding.resultContainer.layoutAnimation = controller
        binding.resultContainer.startLayoutAnimation()
    }

    fun addTextResult(text: String) {
        inflateBinding<HeaderCommonTextResultBinding>(
            R.layout.header_common_text_result,
            LayoutInflater.from(hostAct),
            binding.resultContainer
        ).apply {
            resultText.text = text
            binding.resultContainer.addView(this.root)
        }
        binding.resultContainer.addView(createAdPlaceholder())
        playLayoutAnimation()
    }

    fun addWxQqCleanCard(wxTask: Boolean) {
        inflateBinding<HeaderCommonTextResultBinding>(
            R.layout.header_common_text_result,
            LayoutInflater.from(hostAct),
            binding.resultContainer
        ).apply {
            resultText.setText(R.string.result_hint)
            binding.resultContainer.addView(this.root)
        }

        inflateBinding<HeaderWxQqCleanBinding>(
            R.layout.header_wx_qq_clean,
            LayoutInflater.from(hostAct),
            binding.resultContainer
        ).apply {
            // The captured wxTask picks the deep clean target: initView passes true for 65282 and
            // false for 65283.
            deepCleanButton.setOnClickListener {
                openWxQQDeepClean(wxTask, it)
            }
            binding.resultContainer.addView(this.root)
        }

        // Unlike the text and memory paths, no layout animation is started here.
        binding.resultContainer.addView(createAdPlaceholder())
    }

    // The result page content depends on the type passed in through the arguments
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A value outside 65280 to 65285 adds nothing, so resultContainer stays empty.
        when (injectType) {
            65280 -> addTextResult(ColorUtils.getString(hostAct, R.string.no_virus))

            65281 -> addTextResult(ColorUtils.getString(hostAct, R.string.result_cpu_cooler_hint))

            65282 -> addWxQqCleanCard(true)

            65283 -> addWxQqCleanCard(false)

            65284 -> addMemoryResult()

            65285 -> addTextResult(ColorUtils.getString(hostAct, R.string.result_hint))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_result
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdManager.get().destroyNativeAds()
    }

    /**
     * Returns the root without adding it, so each caller adds it to resultContainer itself. The
     * inner container is cleared before AdManager fills it for the result_native2.0 placement.
     */
    fun createAdPlaceholder(): View {
        return inflateBinding<HeaderCommonFramePlaceholderBinding>(
            R.layout.header_common_frame_placeholder,
            LayoutInflater.from(hostAct),
            binding.resultContainer
        ).apply {
            placeholderContainer.removeAllViews()
            AdManager.get().showNativeAd(hostAct, placeholderContainer, "result_native2.0")
        }.root
    }

    fun addMemoryResult() {
        val memory = memory
        inflateBinding<HeaderCommonTextResultBinding>(
            R.layout.header_common_text_result,
            LayoutInflater.from(hostAct),
            binding.resultContainer
        ).apply {
            // With memory 0 the boost_completed text is shown. Otherwise release_result, a space
            // and FileSizeFormatter's text for memory are joined into one line.
            resultText.text = if (memory == 0L) {
                ColorUtils.getString(hostAct, R.string.boost_completed)
            } else {
                "${ColorUtils.getString(hostAct, R.string.release_result)} ${
                    FileSizeFormatter.format(
                        memory
                    )
                }"
            }
            binding.resultContainer.addView(this.root)
        }
        binding.resultContainer.addView(createAdPlaceholder())
        playLayoutAnimation()
    }

    companion object {
        @JvmStatic @JvmOverloads
        fun newInstance(injectType: Int, memory: Long = 0): ResultFragment {
            return ResultFragment().apply {
                arguments = bundleOf(
                    "injectType" to injectType,
                    "memory" to memory
                )
            }
        }
    }
}
