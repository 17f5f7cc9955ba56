/*
 * Holds one option of a selectable list: its display name and value, display flags, a CSS class, a
 * label and a disabled flag. It implements SelectableTextItem and Selectable so list widgets can
 * show displayName and toggle selectedItem. It is also Parcelable, so an option can travel in an
 * Android Parcel, base-class data first and then its own fields.
 */
package com.solrotro.pfm.output.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.Selectable;
import app.core.SelectableTextItem;

public class ComboOutputData extends BaseGsonOutput implements SelectableTextItem, Selectable, Parcelable {


    public ComboOutputData() {
    }

    /**
     * Boxed Boolean, so writeValue and readValue carry it as an object; it starts false.
     */
    public Boolean selectedItem = false;
    public String displayName, displayValue;
    public String longDisplayText;
    public boolean longDisplay;
    public boolean noLabel;
    public boolean valueFontIsNormal;
    public boolean boldLabel;
    public String cssClass = "";
    public String labelText = "";
    /** The option shows but cannot be chosen (the e-commerce loan's credit options). */
    public boolean disabled;

    protected ComboOutputData(Parcel in) {
        super.readFromParcel(in);
        this.displayName = in.readString();
        this.displayValue = in.readString();
        // readValue needs a class loader to rebuild the boxed Boolean that writeValue stored.
        this.selectedItem = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.longDisplayText = in.readString();
        // Primitive booleans travel as one byte each, 1 for true and 0 for false; any non-zero
        // byte reads back as true.
        this.longDisplay = in.readByte() != 0;
        this.noLabel = in.readByte() != 0;
        this.valueFontIsNormal = in.readByte() != 0;
        this.boldLabel = in.readByte() != 0;
        this.cssClass = in.readString();
        this.labelText = in.readString();
        this.disabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class data is written before this class's fields, matching the super.readFromParcel
        // call that opens the Parcel constructor.
        super.writeToParcel(dest);
        dest.writeString(this.displayName);
        dest.writeString(this.displayValue);
        dest.writeValue(this.selectedItem);
        dest.writeString(this.longDisplayText);
        dest.writeByte(this.longDisplay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.noLabel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.valueFontIsNormal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.boldLabel ? (byte) 1 : (byte) 0);
        dest.writeString(this.cssClass);
        dest.writeString(this.labelText);
        dest.writeByte(this.disabled ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ComboOutputData> CREATOR = new Creator<ComboOutputData>() {
        @Override
        public ComboOutputData createFromParcel(Parcel source) {
            return new ComboOutputData(source);
        }

        @Override
        public ComboOutputData[] newArray(int size) {
            return new ComboOutputData[size];
        }
    };

    @Override
    public String getTextItemToShow() {
        return this.displayName;
    }

    /**
     * setSelected and isSelected share selectedItem, the same field that is parcelled through
     * writeValue.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selectedItem = selected;
    }

    @Override
    public boolean isSelected() {
        return this.selectedItem;
    }

}
