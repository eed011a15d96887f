/*
 * Total and free space figures for the SD card, kept as two public longs.
 */
package com.cyrilio.supercleaner.bean;

/**
 * SD卡信息
 */
public class SDCardInfo {
    public long total;
    public long free;

}
