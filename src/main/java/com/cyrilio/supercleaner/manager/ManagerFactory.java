/*
 * Each create call loads the config again through UmConfigLoader, reads its channel and wraps it
 * in a new, immutable Manager. No result is cached between calls.
 */
package com.cyrilio.supercleaner.manager;

import android.content.Context;

import app.scan.UmConfigLoader;

/** Gives the app's distribution channel, as configured in um_configs.json. */
public final class ManagerFactory {
    private ManagerFactory() {
    }

    public static Manager create(Context context) {
        return new Manager(UmConfigLoader.INSTANCE.loadUmTrack(context).getChannel());
    }

    public static final class Manager {
        private final String channel;

        Manager(String channel) {
            this.channel = channel;
        }

        public String getChannel() {
            return channel;
        }
    }
}
