/*
 * Selectable bank entry that can travel in an Android Parcel. writeToParcel writes the selection
 * flag and three strings, the Parcel constructor reads them back in that same order, and CREATOR
 * calls that constructor to rebuild instances. getTextItemToShow supplies bankDisplayName as the
 * visible text.
 */
package com.solrotro.pfm.output.moneytransfers.swift.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class SwiftBankMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable {

    public boolean selected;
    public String itemValue;
    public String bankDisplayName;
    public String coreItemValue;

    public SwiftBankMobileOutput(Parcel in) {
        // Order must match writeToParcel: int flag, itemValue, bankDisplayName, coreItemValue;
        // reading out of order puts strings into the wrong fields. An int of 0 decodes as
        // selected.
        selected = in.readInt() == 0;
        itemValue = in.readString();
        bankDisplayName = in.readString();
        coreItemValue = in.readString();
    }

    @Override
    public String getTextItemToShow() {
        return bankDisplayName;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes selected as 0 and unselected as 1, matching the constructor's == 0 test, so true
        // is written as 0 and read back as true.
        dest.writeInt(selected? 0 : 1);
        dest.writeString(itemValue);
        dest.writeString(bankDisplayName);
        dest.writeString(coreItemValue);
    }

    /**
     * Returns the same shared CREATOR instance through a method.
     */
    public static Creator<SwiftBankMobileOutput> getCreator() {
        return CREATOR;
    }

    /**
     * Android uses this to rebuild entries from a Parcel and to size typed arrays for them.
     */
    public static final Creator<SwiftBankMobileOutput> CREATOR = new Creator<SwiftBankMobileOutput>() {
        @Override
        public SwiftBankMobileOutput createFromParcel(Parcel in) {
            return new SwiftBankMobileOutput(in);
        }

        @Override
        public SwiftBankMobileOutput[] newArray(int size) {
            return new SwiftBankMobileOutput[size];
        }
    };
}
