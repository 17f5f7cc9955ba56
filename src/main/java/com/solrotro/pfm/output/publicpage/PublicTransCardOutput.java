/*
 * Describes one card that can be picked from a list and passed between Android components as a
 * Parcelable. The base bean's state goes first in the parcel, followed by the selected flag as a
 * byte and then six strings from type to item value. The Parcel constructor reads them back in the
 * same order, so a new field has to be added at the same position in both methods.
 */
package com.solrotro.pfm.output.publicpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseOutputBean;

import app.core.Selectable;

public class PublicTransCardOutput
extends BaseOutputBean
implements Parcelable,
Selectable {
    public static final Parcelable.Creator<PublicTransCardOutput> CREATOR = new Parcelable.Creator<PublicTransCardOutput>(){

        public final PublicTransCardOutput createFromParcel(Parcel parcel) {
            return new PublicTransCardOutput(parcel);
        }

        public final PublicTransCardOutput[] newArray(int n) {
            return new PublicTransCardOutput[n];
        }
    };
    public String cardName;
    public String formattedCardNum;
    public String itemValue;
    public String ownerName;
    public String referanceValue;
    public boolean selected;
    public String type;

    public PublicTransCardOutput() {
    }

    protected PublicTransCardOutput(Parcel parcel) {
        // This has to come first because writeToParcel writes the base state before its own
        // fields.
        super.readFromParcel(parcel);
        boolean bl = parcel.readByte() != 0;
        this.selected = bl;
        this.type = parcel.readString();
        this.ownerName = parcel.readString();
        this.formattedCardNum = parcel.readString();
        this.cardName = parcel.readString();
        this.referanceValue = parcel.readString();
        this.itemValue = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void setSelected(boolean bl) {
        // This has the same effect as assigning the argument directly.
        if (bl) {
            this.selected = true;
            return;
        }
        this.selected = false;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel);
        // The flags argument is ignored and its variable holds the byte: 1 when selected, 0
        // otherwise. This matches the != 0 test on read.
        n = this.selected ? (byte)1 : 0;
        parcel.writeByte((byte)n);
        parcel.writeString(this.type);
        parcel.writeString(this.ownerName);
        parcel.writeString(this.formattedCardNum);
        parcel.writeString(this.cardName);
        parcel.writeString(this.referanceValue);
        parcel.writeString(this.itemValue);
    }

}
