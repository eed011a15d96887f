/*
 * Turns battery broadcasts into a BatteryChangedBean and posts it on the default EventBus inside a
 * BatteryChangedEvent. For a battery-changed intent it copies the raw extras (voltage, health,
 * level, scale, plug type, status, technology, temperature) and adds readable labels for health,
 * plug source and charge status. For the low and okay intents it sets only the low-battery flag. A
 * bean is posted for any action, even one that matches none of the three branches.
 */
package com.cyrilio.supercleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.cyrilio.base_module.util.LogUtils;
import com.cyrilio.supercleaner.bean.BatteryChangedBean;
import com.cyrilio.supercleaner.event.BatteryChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class BatteryChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The bean is created before the action check, so an unmatched action still posts a bean
        // that nothing here has filled.
        BatteryChangedBean batteryChangedBean = new BatteryChangedBean();
        String action = intent.getAction();
        if (action.equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {
            // Each missing integer extra falls back to -1, so subscribers see -1 rather than 0 for
            // an absent value.
            int voltage = intent.getIntExtra("voltage", -1);
            int health = intent.getIntExtra("health", -1);
            batteryChangedBean.voltage = voltage;
            batteryChangedBean.health = health;
            // This starting value also serves as the label for BATTERY_HEALTH_COLD, since that
            // case only logs and does not reassign it.
            String healthName = "过冷";
            switch (health) {
                case BatteryManager.BATTERY_HEALTH_COLD:
                    LogUtils.debug("过冷");
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    LogUtils.debug("电池没有电");
                    healthName = "电池没有电";
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    LogUtils.debug("很好");
                    healthName = "很好";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    LogUtils.debug("电池过热");
                    healthName = "电池过热";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    LogUtils.debug("电池电压过高");
                    healthName = "电池电压过高";
                    break;
                case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                    // With no break, the unknown case logs and then shares the label assignment
                    // with the unspecified-failure case.
                    LogUtils.debug("未知错误");
                    // falls through
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    healthName = "未知错误";
                    break;
                default:
                    // Any other health code, including the -1 fallback, leaves an empty label.
                    healthName = "";
                    break;
            }
            batteryChangedBean.healthName = healthName;
            // Level and scale are stored exactly as delivered; no percentage is derived here.
            int level = intent.getIntExtra("level", -1);//当前电量
            batteryChangedBean.level = level;
            LogUtils.debug("当前电量：" + level);
            int scale = intent.getIntExtra("scale", -1);//最大电量
            batteryChangedBean.scale = scale;
            LogUtils.debug("最大电量：" + scale);
            String pluged = "";
            // Wireless charging and any unlisted value, such as 0 when no charger is attached,
            // leave plugedName empty while the raw type is still stored.
            int plugType = intent.getIntExtra("plugged", -1) ;
            switch (plugType) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    pluged = "AC charger";
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    pluged = "USB port";
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    break;
            }
            batteryChangedBean.pluged = plugType;
            batteryChangedBean.plugedName = pluged;
            int status = intent.getIntExtra("status", -1) ;
            String cpStatus = "";
            // Discharging and any unlisted status, including -1, keep an empty statusName.
            switch (status) {
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    cpStatus = "未知状态";
                    break;
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    cpStatus = "正在充电";
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    cpStatus = "没有充电";
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    cpStatus = "充满";
                    break;
            }
            batteryChangedBean.status = status;
            batteryChangedBean.statusName = cpStatus;
            // getStringExtra has no default, so technology is null when the extra is absent.
            String tehnology = intent.getStringExtra("technology");
            batteryChangedBean.technology = tehnology;
            int temperature  = intent.getIntExtra("temperature", -1);
            batteryChangedBean.temperature = temperature;
        } else if (action.equalsIgnoreCase(Intent.ACTION_BATTERY_LOW)){
            // Only the flag is set for the low and okay actions; every other field keeps whatever
            // value the new bean started with.
            batteryChangedBean.isBatteryLow = true;
        } else if (action.equalsIgnoreCase(Intent.ACTION_BATTERY_OKAY)) {
            batteryChangedBean.isBatteryLow = false;
        }
        EventBus.getDefault().post(new BatteryChangedEvent(batteryChangedBean));
    }
}
