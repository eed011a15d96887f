/*
 * Connects a settings layout's five row views and its icp_number text to the fragment held in
 * mFragment. The constructor looks each view up once from the inflated root. bind() then gives
 * every view a click listener that forwards the tap to one method of that fragment.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {
    public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each findViewById result is cast to the type the superclass expects, and the six
        // arguments must follow its parameter order.
        super(bindingComponent, root,
                (android.widget.TextView) root.findViewById(R.id.icp_number),
                (android.view.View) root.findViewById(R.id.row_ad_privacy),
                (android.view.View) root.findViewById(R.id.row_user_agreement),
                (android.view.View) root.findViewById(R.id.row_contact_us),
                (android.view.View) root.findViewById(R.id.row_personal_info),
                (android.view.View) root.findViewById(R.id.row_privacy_policy));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Copied into a local so every lambda keeps the fragment seen at this bind; a later
        // fragment change reaches the listeners only when bind runs again.
        final com.cyrilio.antivirusv2.ui.settings.SettingFragment fragment = mFragment;
        // With no fragment the method returns before touching any view, so listeners set by an
        // earlier bind stay attached.
        if (fragment == null) {
            return;
        }
        rowAdPrivacy.setOnClickListener(v -> fragment.openPrivacySettings());
        rowUserAgreement.setOnClickListener(v -> fragment.openUserAgreement());
        rowContactUs.setOnClickListener(v -> fragment.openContactUs());
        rowPersonalInfo.setOnClickListener(v -> fragment.openPersonalInfoList());
        rowPrivacyPolicy.setOnClickListener(v -> fragment.openPrivacyPolicy());
        icpNumber.setOnClickListener(v -> fragment.openIcpRecord());
    }
}
