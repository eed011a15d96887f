package com.audion.fo;

/**
 * Stand-in for the maker's string codec (com.audion.fo), which is not available here. It decodes
 * nothing: every value passes through unchanged, so the data files shipped with the app are plain
 * text and JSON. fz() gives an empty key.
 */
public final class FoHelper {
    private FoHelper() {
    }

    public static String fo(String text) {
        return text;
    }

    public static String fx(String text) {
        return text;
    }

    public static String fz() {
        return "";
    }
}
