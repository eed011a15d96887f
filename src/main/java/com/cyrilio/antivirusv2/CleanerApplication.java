/*
 * Sets the static instance before the rest of start-up runs and exposes the inherited distribution
 * channel.
 */
package com.cyrilio.antivirusv2;

import com.cyrilio.antivirusv2.entity.FileTree;
import com.cyrilio.supercleaner.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: BaseApplication's process-wide state and set-up, with Hilt's component. It also
 * holds the flat list of every file and folder the last storage scan found, which the cleaning
 * screens read and replace.
 */
public class CleanerApplication extends Hilt_CleanerApplication {
    public static CleanerApplication instance;

    /**
     * volatile covers the reference only. A replaced list is seen by all threads, while the
     * ArrayList itself has no locking.
     */
    public static volatile List<FileTree> fileTrees = new ArrayList<>();

    @Override
    public void onCreate() {
        // instance is set before super.onCreate, so injection and BaseApplication's start-up can
        // already use CleanerApplication.instance.
        instance = this;
        super.onCreate();
    }

    public String getChannel() {
        return channel;
    }
}
