/*
 * Selectable description entry that can travel in an Android Parcel. It carries itemValue, a
 * display name and a display value, and its list type also backs the sending-reason list.
 * writeToParcel and the Parcel constructor use one shared field order, CREATOR rebuilds instances,
 * and getTextItemToShow supplies displayName.
 */
package com.solrotro.pfm.output.moneytransfers.swift.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class SwiftDescriptionMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable {

    public boolean selected;
    public String itemValue;
    public String displayName;
    public String displayValue;

    public SwiftDescriptionMobileOutput(Parcel in) {
        // Reads flag, itemValue, displayName, displayValue in writeToParcel's order; a 0 becomes
        // selected true.
        selected = in.readInt() == 0;
        itemValue = in.readString();
        displayName = in.readString();
        displayValue = in.readString();
    }

    @Override
    public String getTextItemToShow() {
        // Shows displayName; displayValue travels alongside without being displayed here.
        return displayName;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        // 0 marks the contents as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0 for selected and 1 otherwise, so a round trip through the constructor restores
        // the same boolean.
        dest.writeInt(selected? 0 : 1);
        dest.writeString(itemValue);
        dest.writeString(displayName);
        dest.writeString(displayValue);
    }

    /**
     * Returns the same shared CREATOR instance.
     */
    public static Creator<SwiftDescriptionMobileOutput> getCreator() {
        return CREATOR;
    }

    /**
     * Android calls this to rebuild description entries and to make typed arrays.
     */
    public static final Creator<SwiftDescriptionMobileOutput> CREATOR = new Creator<SwiftDescriptionMobileOutput>() {
        @Override
        public SwiftDescriptionMobileOutput createFromParcel(Parcel in) {
            return new SwiftDescriptionMobileOutput(in);
        }

        @Override
        public SwiftDescriptionMobileOutput[] newArray(int size) {
            return new SwiftDescriptionMobileOutput[size];
        }
    };
}
