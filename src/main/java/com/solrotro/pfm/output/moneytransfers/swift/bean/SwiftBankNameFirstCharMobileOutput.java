/*
 * Selectable entry for choosing banks by the first character of their names, able to travel in an
 * Android Parcel. writeToParcel writes a selection flag and three strings, the Parcel constructor
 * reads them back in the same order, and CREATOR calls that constructor. The display name is the
 * text shown for the item, and bankNameFirstCharDisplayValue travels with it.
 */
package com.solrotro.pfm.output.moneytransfers.swift.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class SwiftBankNameFirstCharMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable {

    public boolean selected;
    public String itemValue;
    public String bankNameFirstCharDisplayName;
    public String bankNameFirstCharDisplayValue;

    public SwiftBankNameFirstCharMobileOutput(Parcel in) {
        // Reads int flag, itemValue, bankNameFirstCharDisplayName, then
        // bankNameFirstCharDisplayValue, the order writeToParcel uses; changing one side without
        // the other shifts every field. A 0 becomes selected true.
        selected = in.readInt() == 0;
        itemValue = in.readString();
        bankNameFirstCharDisplayName = in.readString();
        bankNameFirstCharDisplayValue = in.readString();
    }

    @Override
    public String getTextItemToShow() {
        // The display name, not itemValue, is what the selectable item shows.
        return bankNameFirstCharDisplayName;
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
        // Writes 0 when selected and 1 otherwise, the code the constructor's == 0 check expects;
        // e.g. false writes 1, read back as false.
        dest.writeInt(selected? 0 : 1);
        dest.writeString(itemValue);
        dest.writeString(bankNameFirstCharDisplayName);
        dest.writeString(bankNameFirstCharDisplayValue);
    }

    /**
     * Returns the same shared CREATOR, for callers that want it through a method.
     */
    public static Creator<SwiftBankNameFirstCharMobileOutput> getCreator() {
        return CREATOR;
    }

    /**
     * Rebuilds entries through the Parcel constructor and sizes typed arrays on request.
     */
    public static final Creator<SwiftBankNameFirstCharMobileOutput> CREATOR = new Creator<SwiftBankNameFirstCharMobileOutput>() {
        @Override
        public SwiftBankNameFirstCharMobileOutput createFromParcel(Parcel in) {
            return new SwiftBankNameFirstCharMobileOutput(in);
        }

        @Override
        public SwiftBankNameFirstCharMobileOutput[] newArray(int size) {
            return new SwiftBankNameFirstCharMobileOutput[size];
        }
    };
}
