/*
 * Public-field snapshot of the battery: numeric status, health, plug source, level, scale, voltage
 * and temperature, with text names kept beside the status, health and plug codes.
 */
package com.cyrilio.supercleaner.bean;

import com.cyrilio.base_module.base_class.BaseBean;

/**
 * 电池信息
 */
public class BatteryChangedBean extends BaseBean {
    public int status;
    public int health;
    public boolean isBatteryLow;
    public int pluged;
    public String healthName;
    public String statusName;
    public String plugedName;
    public int level;
    public int scale;
    public int voltage;
    public int temperature;
    public String technology;
}
