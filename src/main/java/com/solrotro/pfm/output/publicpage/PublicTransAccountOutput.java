/*
 * Describes one account that can be picked from a list and passed between Android components as a
 * Parcelable. The base bean's state goes first in the parcel, followed by the selected flag as a
 * byte and then the account fields. The Parcel constructor reads the same values in the same
 * order, so a new field has to be added at the same position in both methods.
 */
package com.solrotro.pfm.output.publicpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseOutputBean;

import java.math.BigDecimal;

import app.core.Selectable;

public class PublicTransAccountOutput
extends BaseOutputBean
implements Parcelable,
Selectable {
    public static final Parcelable.Creator<PublicTransAccountOutput> CREATOR = new Parcelable.Creator<PublicTransAccountOutput>(){

        public final PublicTransAccountOutput createFromParcel(Parcel parcel) {
            return new PublicTransAccountOutput(parcel);
        }

        public final PublicTransAccountOutput[] newArray(int n) {
            return new PublicTransAccountOutput[n];
        }
    };
    public BigDecimal branchNum;
    public String branchName;
    public String itemValue;
    public String maskedAccountNum;
    public String nick;
    public String referanceValue;
    public boolean selected;

    public PublicTransAccountOutput() {
    }

    protected PublicTransAccountOutput(Parcel parcel) {
        super.readFromParcel(parcel);
        boolean bl = parcel.readByte() != 0;
        this.selected = bl;
        this.nick = parcel.readString();
        // branchNum is written as a Serializable, so the read has to cast it back to BigDecimal.
        this.branchNum = (BigDecimal)parcel.readSerializable();
        this.maskedAccountNum = parcel.readString();
        this.branchName = parcel.readString();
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
        // otherwise. This matches the != 0 test in the constructor.
        n = this.selected ? (byte)1 : 0;
        parcel.writeByte((byte)n);
        parcel.writeString(this.nick);
        parcel.writeSerializable(this.branchNum);
        parcel.writeString(this.maskedAccountNum);
        parcel.writeString(this.branchName);
        parcel.writeString(this.referanceValue);
        parcel.writeString(this.itemValue);
    }

}
