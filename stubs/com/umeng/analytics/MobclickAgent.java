package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng's page statistics (see com.umeng.commonsdk.UMConfigure): it records nothing. */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
