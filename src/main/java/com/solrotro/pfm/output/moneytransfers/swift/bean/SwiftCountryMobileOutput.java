/*
 * Selectable country entry that can travel in an Android Parcel. It carries codes, names in two
 * forms and a restriction marker, and getTextItemToShow supplies countryName. writeToParcel and
 * the Parcel constructor share one field order, and CREATOR uses that constructor to rebuild
 * instances.
 */
package com.solrotro.pfm.output.moneytransfers.swift.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class SwiftCountryMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable {

    public boolean selected;
    public String itemValue;
    public String countryCode;
    public String countrySwiftCode;
    public String countryNameEnglish;
    /**
     * Held as a String rather than a boolean, so callers compare its text rather than testing it
     * as a flag.
     */
    public String isRestricted;
    public String countryName;

    public SwiftCountryMobileOutput(Parcel in) {
        // Read order is flag, itemValue, countryCode, countrySwiftCode, countryName,
        // countryNameEnglish, isRestricted; this puts countryName before countryNameEnglish,
        // unlike the declaration order, and must stay matched to writeToParcel. A 0 decodes to
        // selected.
        selected = in.readInt() == 0;
        itemValue = in.readString();
        countryCode = in.readString();
        countrySwiftCode = in.readString();
        countryName = in.readString();
        countryNameEnglish = in.readString();
        isRestricted = in.readString();
    }

    @Override
    public String getTextItemToShow() {
        // The local name is shown; countryNameEnglish is carried but not displayed here.
        return countryName;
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
        // Writes 0 for selected, 1 otherwise, then the six strings in the constructor's read
        // order; e.g. true writes 0, read back as true.
        dest.writeInt(selected? 0 : 1);
        dest.writeString(itemValue);
        dest.writeString(countryCode);
        dest.writeString(countrySwiftCode);
        dest.writeString(countryName);
        dest.writeString(countryNameEnglish);
        dest.writeString(isRestricted);
    }

    /**
     * Returns the same shared CREATOR instance.
     */
    public static Creator<SwiftCountryMobileOutput> getCreator() {
        return CREATOR;
    }

    /**
     * Rebuilds country entries through the Parcel constructor and sizes typed arrays.
     */
    public static final Creator<SwiftCountryMobileOutput> CREATOR = new Creator<SwiftCountryMobileOutput>() {
        @Override
        public SwiftCountryMobileOutput createFromParcel(Parcel in) {
            return new SwiftCountryMobileOutput(in);
        }

        @Override
        public SwiftCountryMobileOutput[] newArray(int size) {
            return new SwiftCountryMobileOutput[size];
        }
    };
}
