/*
 * Selectable currency entry that can travel in an Android Parcel, with a display name, a display
 * value and a currency code besides itemValue. writeToParcel writes the flag and four strings, the
 * Parcel constructor reads them in that order, and CREATOR calls that constructor.
 * SwiftInvoiceBean embeds this type as its currency item.
 */
package com.solrotro.pfm.output.moneytransfers.swift.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class SwiftCurrencyMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable {

    public boolean selected;
    public String itemValue;
    public String displayName;
    public String displayValue;
    public String currencyCode;

    public SwiftCurrencyMobileOutput(Parcel in) {
        // Read order is flag, itemValue, displayName, displayValue, currencyCode, the same as
        // writeToParcel; a mismatch would shift strings into neighbouring fields. A 0 decodes to
        // selected.
        selected = in.readInt() == 0;
        itemValue = in.readString();
        displayName = in.readString();
        displayValue = in.readString();
        currencyCode = in.readString();
    }

    @Override
    public String getTextItemToShow() {
        // displayName is the visible text; displayValue and currencyCode are carried for the
        // caller.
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
        // Selected writes 0 and unselected 1, the encoding the constructor's == 0 check reverses.
        dest.writeInt(selected? 0 : 1);
        dest.writeString(itemValue);
        dest.writeString(displayName);
        dest.writeString(displayValue);
        dest.writeString(currencyCode);
    }

    /**
     * Returns the single shared CREATOR.
     */
    public static Creator<SwiftCurrencyMobileOutput> getCreator() {
        return CREATOR;
    }

    /**
     * Rebuilds currency entries from a Parcel and creates typed arrays of the requested size.
     */
    public static final Creator<SwiftCurrencyMobileOutput> CREATOR = new Creator<SwiftCurrencyMobileOutput>() {
        @Override
        public SwiftCurrencyMobileOutput createFromParcel(Parcel in) {
            return new SwiftCurrencyMobileOutput(in);
        }

        @Override
        public SwiftCurrencyMobileOutput[] newArray(int size) {
            return new SwiftCurrencyMobileOutput[size];
        }
    };
}
