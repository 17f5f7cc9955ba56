/*
 * Describes one selectable property type that lists show by its name and that can travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same four values in the same order: the selected flag, then name, code and item value.
 */
package com.solrotro.pfm.output.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class PropertyTypeMobileOutput
extends BaseGsonOutput
implements SelectableTextItem,
Parcelable {
    /**
     * Android uses this to rebuild instances from a parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<PropertyTypeMobileOutput> CREATOR = new Parcelable.Creator<PropertyTypeMobileOutput>(){

        public final PropertyTypeMobileOutput createFromParcel(Parcel parcel) {
            return new PropertyTypeMobileOutput(parcel);
        }

        public final PropertyTypeMobileOutput[] newArray(int n) {
            return new PropertyTypeMobileOutput[n];
        }
    };
    public String itemValue;
    public String propertyTypeCode;
    public String propertyTypeName;
    public boolean selected;

    public static Parcelable.Creator<PropertyTypeMobileOutput> getCreator() {
        return CREATOR;
    }

    protected PropertyTypeMobileOutput(Parcel parcel) {
        // 0 in the parcel stands for selected
        this.selected = parcel.readInt() == 0;
        this.propertyTypeName = parcel.readString();
        this.propertyTypeCode = parcel.readString();
        this.itemValue = parcel.readString();
    }

    public PropertyTypeMobileOutput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getTextItemToShow() {
        // The name is the display text, so a null name is returned as null.
        return this.propertyTypeName;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        // The flags argument is not used; its variable is reused for the flag, with true written
        // as 0 and false as 1. A selected item therefore writes 0, and the constructor's == 0 test
        // turns it back into true.
        n = this.selected ? 0 : 1;
        parcel.writeInt(n);
        parcel.writeString(this.propertyTypeName);
        parcel.writeString(this.propertyTypeCode);
        parcel.writeString(this.itemValue);
    }

}
