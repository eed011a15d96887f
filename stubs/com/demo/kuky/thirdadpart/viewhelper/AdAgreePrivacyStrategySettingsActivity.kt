package com.demo.kuky.thirdadpart.viewhelper

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/**
 * Stand-in for the ad SDK's ad-personalisation consent screen. There is no ad SDK here, so it only
 * says that no personalised ads are shown.
 */
class AdAgreePrivacyStrategySettingsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "Personalised ads: off (no ad SDK in this build)"
            setPadding(48, 48, 48, 48)
        })
    }
}
