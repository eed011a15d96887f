/*
 * Shows a dialog that cannot be cancelled, which lists permission items taken from its arguments.
 * It explains them in a text with three tappable policy links and reports the user's choice to a
 * listener. The companion's show builds the arguments bundle and registers the listener, or hands
 * the listener to a dialog already shown under the same tag. initView reads the arguments lazily,
 * fills the adapter and binding, and picks button texts by the app's channel. The layout reaches
 * the public methods through the binding's handler: confirm passes every item's permission strings
 * on, cancel only signals, and both then dismiss the dialog.
 */
package com.cyrilio.antivirusv2.ui.permission

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.cyrilio.antivirusv2.CleanerApplication
import com.cyrilio.antivirusv2.databinding.DialogPermissionRequestBinding
import com.cyrilio.supercleaner.bean.PermissionItem
import com.cyrilio.antivirusv2.ui.web.WebDetailActivity
import com.kk.android.comvvmhelper.ui.BaseDialogFragment
import com.mera.antivirus.supercleaner.R
import util.ColorUtils
import java.util.Locale

class PermissionGuideDialog : BaseDialogFragment<DialogPermissionRequestBinding>() {

    /**
     * Held only in this field, not in the arguments. A dialog re-created from saved state gets it
     * again when its host shows the dialog anew.
     */
    private var listener: PermissionResultListener? = null

    /**
     * Falls back to false when arguments or the key are missing, so a dialog created without show
     * behaves as not inner.
     */
    private val innerFlag: Boolean by lazy {
        arguments?.getBoolean("isInner") ?: false
    }

    /**
     * Copies the items into a new list. Missing arguments or a missing key give an empty list
     * rather than null, and that empty list later hides the title description.
     */
    private val permissionItems: List<PermissionItem> by lazy {
        val list = arrayListOf<PermissionItem>()
        val arr = arguments?.getParcelableArrayList<PermissionItem>("permissions")
        list.addAll(arr ?: arrayListOf())
        list
    }
    /**
     * Renames the generated getter of this delegated property so that it does not clash on the JVM
     * with the public getAdapter() below.
     */
    @get:JvmName("lazyAdapter")
    private val adapter: PermissionAdapter by lazy {
        PermissionAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_permission_request
    }

    override fun getDialogTheme(): Int {
        return R.style.DialogAlterWithNoAnimation
    }

    interface PermissionResultListener {

        fun onConfirm(permissions: List<String>)

        fun onCancel()
    }

    companion object {
        /**
         * When a dialog with the tag already exists, only the listener is replaced; the
         * permissions and inner values passed here are dropped, and that dialog keeps its old
         * arguments.
         */
        fun show(fm: FragmentManager,
                 permissions: List<PermissionItem>,
                 inner: Boolean = false,
                 listener: PermissionResultListener? = null) {
            // A dialog restored with its host takes the new listener instead of a second dialog.
            (fm.findFragmentByTag("request_permissions") as? PermissionGuideDialog)?.let { it.setListener(listener); return }
            PermissionGuideDialog().apply {
                // An ArrayList, which is what the dialog reads the items back as.
                arguments = bundleOf("permissions" to ArrayList(permissions), "isInner" to inner)
                setListener(listener)
            }.show(fm, "request_permissions")
        }
    }

    /**
     * Reports the cancel before dismissing, so the listener runs while the dialog is still
     * attached. Allowing state loss lets this be called even after the host has saved its state.
     */
    fun notifyCancelAndDismiss() {
        listener?.onCancel()
        dismissAllowingStateLoss()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // With back presses and outside taps disabled, the listener only hears from
        // confirmPermissions or notifyCancelAndDismiss.
        setCancelable(false)
        // Binding the dialog as handler lets the layout call its public methods, such as
        // confirmPermissions and getPermissions.
        mBinding.handler = this

        adapter.run {
            this.setList(getPermissions())
            mBinding.adapter = this
        }

        mBinding.appName = ColorUtils.getString(requireContext(), R.string.app_name)
        // the "other" channel shows an extra disagree button
        if ("other" == CleanerApplication.instance.channel.lowercase(Locale.getDefault())) {
            mBinding.tvDisclaimer.visibility = View.VISIBLE
            mBinding.tvDisclaimer.text = ColorUtils.getString(requireContext(), R.string.permission_dialog_disagree)
            mBinding.tvOk.text = ColorUtils.getString(requireContext(), R.string.permission_dialog_inner_granted)
        } else {
            mBinding.tvDisclaimer.visibility = View.GONE
            mBinding.tvOk.text = ColorUtils.getString(requireContext(), R.string.permission_dialog_granted)
        }

        mBinding.dialogLinks.run {
            // ClickableSpans only respond to taps when the TextView uses LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance()
            // Each linked part records the builder's length before it is appended, then spans from
            // there to the new end. If part1 is 10 characters and part2 is 4, the colour and click
            // spans cover 10 to 14. The finished builder is wrapped in an immutable SpannedString
            // before it becomes the text.
            text = SpannableStringBuilder().apply {
                append(ColorUtils.getString(requireContext(), R.string.permission_part1))

                val part2Start = this.length
                append(ColorUtils.getString(requireContext(), R.string.permission_part2))
                listOf(
                    ForegroundColorSpan(ColorUtils.getColor(requireContext(), R.color.colorPrimary)),
                    object : ClickableSpan() {
                        // Opens the in-app web page with the privacy string as its title.
                        override fun onClick(widget: View) {
                            WebDetailActivity.start(
                                requireContext(),
                                ColorUtils.getString(requireContext(), R.string.mine_setting_privacy),
                                "http://docs.example/privacy.html"
                            )
                        }
                    }
                ).forEach { span ->
                    setSpan(span, part2Start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                append(ColorUtils.getString(requireContext(), R.string.permission_append2))

                val part3Start = this.length
                append(ColorUtils.getString(requireContext(), R.string.permission_append1))
                listOf(
                    ForegroundColorSpan(ColorUtils.getColor(requireContext(), R.color.colorPrimary)),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            WebDetailActivity.start(
                                requireContext(),
                                ColorUtils.getString(requireContext(), R.string.mine_setting_info),
                                "http://docs.example/personal-information.html"
                            )
                        }
                    }
                ).forEach { span ->
                    setSpan(span, part3Start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                append(ColorUtils.getString(requireContext(), R.string.permission_part3))

                val part4Start = this.length
                append(ColorUtils.getString(requireContext(), R.string.permission_part4))
                listOf(
                    ForegroundColorSpan(ColorUtils.getColor(requireContext(), R.color.colorPrimary)),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            WebDetailActivity.start(
                                requireContext(),
                                ColorUtils.getString(requireContext(), R.string.mine_setting_service),
                                "http://docs.example/user-agreement.txt"
                            )
                        }
                    }
                ).forEach { span ->
                    setSpan(span, part4Start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                append(ColorUtils.getString(requireContext(), R.string.permission_part5))
            }.let { SpannedString(it) }
        }

        // An empty item list leaves only the links and buttons visible.
        mBinding.permissionTitleDesc.visibility =
                if (getPermissions().isEmpty()) View.GONE else View.VISIBLE
        // Inner mode hides the whole policy text, links included.
        mBinding.dialogLinks.visibility = if (isInner()) View.GONE else View.VISIBLE
    }

    //#region getter and setter

    fun isInner() = innerFlag

    fun getAdapter() = adapter

    fun getPermissions() = permissionItems

    @Suppress("unused")
    fun confirmPermissions() {
        // Flattens the items in their order without removing duplicates. Items holding [a, b] and
        // [b] give [a, b, b], and no items give an empty list.
        listener?.onConfirm(mutableListOf<String>().apply {
            getPermissions().forEach { item ->
                addAll(item.permissionList)
            }
        })
        // Dismisses only after the callback, the same order as in notifyCancelAndDismiss.
        dismissAllowingStateLoss()
    }

    private fun setListener(listener: PermissionResultListener?) {
        this.listener = listener
    }
    //#endregion
}
