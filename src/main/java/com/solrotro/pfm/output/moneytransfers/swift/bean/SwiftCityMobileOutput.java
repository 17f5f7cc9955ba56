/*
 * Selectable city entry that can travel in an Android Parcel. Unlike the sibling beans, cityName
 * is written and read before itemValue. writeToParcel and the Parcel constructor must keep that
 * shared order, and CREATOR rebuilds instances through that constructor. cityName is also the text
 * the item shows.
 */
package com.solrotro.pfm.output.moneytransfers.swift.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class SwiftCityMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable {

    public boolean selected;
    public String cityName;
    public String itemValue;

    public SwiftCityMobileOutput(Parcel in) {
        // Order is flag, cityName, itemValue, matching writeToParcel; copying the itemValue-first
        // order of the other beans would swap the two strings. A 0 decodes to selected.
        selected = in.readInt() == 0;
        cityName = in.readString();
        itemValue = in.readString();
    }

    @Override
    public String getTextItemToShow() {
        return cityName;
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
        // Selected writes 0 and unselected writes 1, which the constructor's == 0 test turns back
        // into the same boolean.
        dest.writeInt(selected? 0 : 1 );
        dest.writeString(cityName);
        dest.writeString(itemValue);
    }

    /**
     * Returns the one shared CREATOR instance.
     */
    public static Creator<SwiftCityMobileOutput> getCreator() {
        return CREATOR;
    }

    /**
     * Used to rebuild city entries from a Parcel and to make typed arrays.
     */
    public static final Creator<SwiftCityMobileOutput> CREATOR = new Creator<SwiftCityMobileOutput>() {
        @Override
        public SwiftCityMobileOutput createFromParcel(Parcel in) {
            return new SwiftCityMobileOutput(in);
        }

        @Override
        public SwiftCityMobileOutput[] newArray(int size) {
            return new SwiftCityMobileOutput[size];
        }
    };
}
