package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics set-up. The served SDK (com.umeng.umsdk:common) is built for the
 * Android runtime only and fails the JVM's bytecode verifier here, so nothing is sent: init only
 * records that it ran.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean initialized;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }
}
