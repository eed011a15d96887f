/*
 * Carries one permission entry, made of a title, a description and a list of permission strings,
 * and can be passed between Android components as a Parcel. writeToParcel writes the three values
 * in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.cyrilio.supercleaner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PermissionItem implements Parcelable {
    private String permissionTitle;        //权限名
    private String permissionDescription;  //权限描述

    public String getPermissionDescription() {
        return permissionDescription;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public String getPermissionTitle() {
        return permissionTitle;
    }

    public void setPermissionDescription(String permissionDescription) {
        this.permissionDescription = permissionDescription;
    }

    public void setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
    }

    public void setPermissionTitle(String permissionTitle) {
        this.permissionTitle = permissionTitle;
    }

    /**
     * Declared after the accessors but is an ordinary instance field, and it is the third value
     * written to and read from the Parcel.
     */
    private List<String> permissionList;

    public PermissionItem() {
    }

    public PermissionItem(String permissionTitle, String permissionDescription, List<String> permissionList) {
        this.permissionTitle = permissionTitle;
        this.permissionDescription = permissionDescription;
        this.permissionList = permissionList;
    }

    /**
     * Zero reports that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order title, description, list is the wire format. Changing it here without matching the
     * Parcel constructor makes fields read back into the wrong slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(permissionTitle);
        dest.writeString(permissionDescription);
        dest.writeStringList(permissionList);
    }

    protected PermissionItem(Parcel in) {
        permissionTitle = in.readString();
        permissionDescription = in.readString();
        // createStringArrayList returns null when writeStringList was given a null list, so a null
        // list survives the round trip.
        permissionList = in.createStringArrayList();
    }

    /**
     * Android looks this field up by name to rebuild instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<PermissionItem> CREATOR = new Creator<PermissionItem>() {
        @Override
        public PermissionItem createFromParcel(Parcel source) {
            return new PermissionItem(source);
        }

        @Override
        public PermissionItem[] newArray(int size) {
            return new PermissionItem[size];
        }
    };
}
