/*
 * Shows the settings screen and turns five rows of its layout into navigation. One row opens the
 * ad privacy settings activity, and each of the other four opens WebDetailActivity with a fixed
 * Chinese title and a LegalLinks address. The row listeners are attached once in initData, and
 * every handler gets its context from requireContext, which throws if the fragment is not
 * attached.
 */
package com.cyrilio.supercleaner.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.demo.kuky.thirdadpart.viewhelper.AdAgreePrivacyStrategySettingsActivity;
import com.cyrilio.base_module.base_class.BaseFragment;
import com.cyrilio.supercleaner.LegalLinks;
import com.cyrilio.antivirusv2.databinding.FragmentSettingBinding;
import com.cyrilio.antivirusv2.ui.web.WebDetailActivity;
import com.mera.antivirus.supercleaner.R;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment<FragmentSettingBinding> {
    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * Left empty; the row wiring is done in initData instead.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout is the program's me-tab layout (its mapper answers for it), so the rows are
        // joined to these handlers here rather than through a binding variable.
        binding.rowAdPrivacy.setOnClickListener(this::onAdSettingsClick);
        binding.rowUserAgreement.setOnClickListener(this::onUserAgreementClick);
        binding.rowContactUs.setOnClickListener(this::onContactClick);
        binding.rowPersonalInfo.setOnClickListener(this::onPersonalInfoListClick);
        binding.rowPrivacyPolicy.setOnClickListener(this::onPrivacyPolicyClick);
    }

    /**
     * Opens the ad privacy settings as a separate activity; the other four rows open web pages.
     */
    public void onAdSettingsClick(View view) {
        startActivity(new Intent(requireContext(), AdAgreePrivacyStrategySettingsActivity.class));
    }

    /**
     * Passes a display title and a LegalLinks address; the three web rows below follow the same
     * pattern, each with its own pair.
     */
    public void onUserAgreementClick(View view) {
        WebDetailActivity.start(requireContext(), "用户协议", LegalLinks.USER_AGREEMENT);
    }

    public void onContactClick(View view) {
        WebDetailActivity.start(requireContext(), "联系我们", LegalLinks.CONTACT_US);
    }

    public void onPersonalInfoListClick(View view) {
        WebDetailActivity.start(requireContext(), "个人信息清单", LegalLinks.PERSONAL_INFO_LIST);
    }

    public void onPrivacyPolicyClick(View view) {
        WebDetailActivity.start(requireContext(), "隐私政策", LegalLinks.PRIVACY_POLICY);
    }
}
