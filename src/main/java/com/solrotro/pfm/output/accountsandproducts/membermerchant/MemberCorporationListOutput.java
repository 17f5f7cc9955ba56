/*
 * Holds one member corporation entry of two BigDecimal numbers, eight strings and a boolean, and
 * serializes it to and from a Parcel. Writer and reader mix types in one fixed sequence: a number,
 * six strings, a second number, a string, a flag byte and a last string. Any field added or moved
 * must change on both sides at the same position. MemberCorporationListMobileModelOutput writes
 * lists of this type, so a mismatch here also breaks reading that whole list.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MemberCorporationListOutput extends BaseGsonOutput implements Parcelable {
    public String contactName;
    public String contactSurname;
    public BigDecimal firmCode;
    public String formattedStatu;
    public BigDecimal customerNumber;
    public String merchantNumber;
    public String itemValue;
    public String extreName;
    public String statu;
    public String openDate;
    public boolean showBlockageTracking;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.firmCode);
        dest.writeString(this.statu);
        dest.writeString(this.openDate);
        dest.writeString(this.contactName);
        dest.writeString(this.contactSurname);
        dest.writeString(this.merchantNumber);
        dest.writeString(this.extreName);
        dest.writeSerializable(this.customerNumber);
        dest.writeString(this.formattedStatu);
        // The flag takes one byte, and the reader treats any nonzero byte as true.
        dest.writeByte(this.showBlockageTracking ? (byte) 1 : (byte) 0);
        dest.writeString(this.itemValue);
    }

    public MemberCorporationListOutput() {
    }

    /**
     * Fields are matched by position only, so this constructor needs a Parcel written by this
     * class's own writeToParcel. Field names give no protection against a mismatch.
     */
    protected MemberCorporationListOutput(Parcel in) {
        this.firmCode = (BigDecimal) in.readSerializable();
        this.statu = in.readString();
        this.openDate = in.readString();
        this.contactName = in.readString();
        this.contactSurname = in.readString();
        this.merchantNumber = in.readString();
        this.extreName = in.readString();
        this.customerNumber = (BigDecimal) in.readSerializable();
        this.formattedStatu = in.readString();
        this.showBlockageTracking = in.readByte() != (byte) 0;
        this.itemValue = in.readString();
    }

    public static final Creator<MemberCorporationListOutput> CREATOR = new ParcelCreator();

    static class ParcelCreator implements Creator<MemberCorporationListOutput> {
        ParcelCreator() {
        }

        public MemberCorporationListOutput createFromParcel(Parcel source) {
            return new MemberCorporationListOutput(source);
        }

        public MemberCorporationListOutput[] newArray(int size) {
            return new MemberCorporationListOutput[size];
        }
    }
}
