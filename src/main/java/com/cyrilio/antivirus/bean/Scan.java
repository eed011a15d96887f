/*
 * An immutable pair of an engine name and its verdict. Both values are fixed at construction and
 * may be null, since nothing checks them.
 */
package com.cyrilio.antivirus.bean;

/** One engine's verdict on an app: the engine (platform) and what it found ("safe" when nothing). */
public class Scan {
    private final String platform;
    private final String result;

    public Scan(String platform, String result) {
        this.platform = platform;
        this.result = result;
    }

    public String getPlatform() {
        return platform;
    }

    public String getResult() {
        return result;
    }
}
