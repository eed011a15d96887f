/*
 * Holds the settings screen's views, a text label and five rows, plus a SettingFragment reference.
 * setFragment stores that reference and calls changed().
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_setting.xml */
public abstract class FragmentSettingBinding extends BoundLayout {
    @NonNull
    public final android.widget.TextView icpNumber;

    @NonNull
    public final android.view.View rowAdPrivacy;

    @NonNull
    public final android.view.View rowUserAgreement;

    @NonNull
    public final android.view.View rowContactUs;

    @NonNull
    public final android.view.View rowPersonalInfo;

    @NonNull
    public final android.view.View rowPrivacyPolicy;

    /**
     * Null until setFragment is called. This class only stores the reference and returns it from
     * getFragment.
     */
    @Nullable
    protected com.cyrilio.antivirusv2.ui.settings.SettingFragment mFragment;

    /**
     * The row fields are typed as plain View, so callers can reach only View methods on them
     * without a cast.
     */
    protected FragmentSettingBinding(Object bindingComponent, View root, android.widget.TextView icpNumber, android.view.View rowAdPrivacy, android.view.View rowUserAgreement, android.view.View rowContactUs, android.view.View rowPersonalInfo, android.view.View rowPrivacyPolicy) {
        super(bindingComponent, root);
        this.icpNumber = icpNumber;
        this.rowAdPrivacy = rowAdPrivacy;
        this.rowUserAgreement = rowUserAgreement;
        this.rowContactUs = rowContactUs;
        this.rowPersonalInfo = rowPersonalInfo;
        this.rowPrivacyPolicy = rowPrivacyPolicy;
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.settings.SettingFragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable com.cyrilio.antivirusv2.ui.settings.SettingFragment fragment) {
        this.mFragment = fragment;
        changed();
    }
}
