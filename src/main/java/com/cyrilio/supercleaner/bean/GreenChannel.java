/*
 * Supplies a package whitelist. It returns the shared BaseApplication.whiteList when that list has
 * entries. Otherwise it parses the green_channel.json asset with Gson into this class and returns
 * its data list.
 */
package com.cyrilio.supercleaner.bean;

import android.content.Context;
import android.text.TextUtils;

import com.cyrilio.supercleaner.BaseApplication;
import app.util.GsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GreenChannel implements Serializable {
    private List<String> data;
    public static final String AESSETS_FILE_NAME = "green_channel.json";


    public GreenChannel() {
        // Starts as an empty list, so a newly constructed instance never returns null from
        // getData.
        data = new ArrayList<>();
    }

    /**
     * While whiteList is empty, the asset is read and parsed again on every call and the result is
     * never stored back. Empty asset text or a null parse result yields Collections.emptyList(),
     * which is immutable, so callers must not add to it.
     */
    public static List<String> getGreenChannel(Context context) {
        if (BaseApplication.whiteList.isEmpty()) {
            String text = BaseApplication.readAssetFile(context, AESSETS_FILE_NAME);
            if (!TextUtils.isEmpty(text)) {
                GreenChannel channel = GsonHelper.getInstance().fromJson(text, GreenChannel.class);
                if (channel != null) {
                    return channel.data;
                }
            }
            return Collections.emptyList();
        } else {
            return BaseApplication.whiteList;
        }
    }


    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
