/*
 * Holds one detail row of five BigDecimal numbers and five strings, and serializes it to and from
 * a Parcel. writeToParcel writes all the BigDecimal values first through Java serialization, then
 * the strings. The Parcel constructor reads them back in that same order and casts each serialized
 * value to BigDecimal. Moving a line on one side without the other makes the casts fail or puts
 * values into the wrong fields.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MemberCorporationCurrentInfoDetailMobileOutput extends BaseGsonOutput implements Parcelable {
    public BigDecimal accountNum;
    public String branchName;
    public BigDecimal brutAmount;
    public String currencyCode;
    public String ibanNum;
    public String itemValue;
    public BigDecimal merchantNum;
    public String merchantName;
    public BigDecimal netAmount;
    public BigDecimal unitNum;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // BigDecimal is not Parcelable, so each number goes through writeSerializable. That call
        // also accepts null, which then reads back as null.
        dest.writeSerializable(this.unitNum);
        dest.writeSerializable(this.brutAmount);
        dest.writeSerializable(this.accountNum);
        dest.writeSerializable(this.merchantNum);
        dest.writeSerializable(this.netAmount);
        dest.writeString(this.merchantName);
        dest.writeString(this.currencyCode);
        dest.writeString(this.branchName);
        dest.writeString(this.ibanNum);
        dest.writeString(this.itemValue);
    }

    public MemberCorporationCurrentInfoDetailMobileOutput() {
    }

    /**
     * Each cast assumes its slot holds a BigDecimal or null. Any other serialized type in that
     * position throws ClassCastException.
     */
    protected MemberCorporationCurrentInfoDetailMobileOutput(Parcel in) {
        this.unitNum = (BigDecimal) in.readSerializable();
        this.brutAmount = (BigDecimal) in.readSerializable();
        this.accountNum = (BigDecimal) in.readSerializable();
        this.merchantNum = (BigDecimal) in.readSerializable();
        this.netAmount = (BigDecimal) in.readSerializable();
        this.merchantName = in.readString();
        this.currencyCode = in.readString();
        this.branchName = in.readString();
        this.ibanNum = in.readString();
        this.itemValue = in.readString();
    }

    public static final Creator<MemberCorporationCurrentInfoDetailMobileOutput> CREATOR = new ParcelCreator();

    static class ParcelCreator implements Creator<MemberCorporationCurrentInfoDetailMobileOutput> {
        ParcelCreator() {
        }

        public MemberCorporationCurrentInfoDetailMobileOutput createFromParcel(Parcel source) {
            return new MemberCorporationCurrentInfoDetailMobileOutput(source);
        }

        public MemberCorporationCurrentInfoDetailMobileOutput[] newArray(int size) {
            return new MemberCorporationCurrentInfoDetailMobileOutput[size];
        }
    }
}
