/*
 * Pairs a numeric size value with the text of the unit it is expressed in.
 */
package com.cyrilio.supercleaner.bean;

public class StorageSize {
    /**
     * 单位
     */
    public String suffix;
    /**
     * 返回大小数据
     */
    public float value;

}
