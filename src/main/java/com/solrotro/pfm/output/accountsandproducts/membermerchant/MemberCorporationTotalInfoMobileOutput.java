/*
 * Holds seven BigDecimal totals and moves them through a Parcel, using Java serialization for each
 * value. writeToParcel and the Parcel constructor must list the fields in the same order, because
 * the Parcel stores only a sequence of serialized objects with no field names.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MemberCorporationTotalInfoMobileOutput extends BaseGsonOutput implements Parcelable {
    public BigDecimal expTotalAccountNum;
    public BigDecimal expTotalAmountEur;
    public BigDecimal expTotalAmountGbp;
    public BigDecimal expTotalAmountJpy;
    public BigDecimal expTotalAmountRub;
    public BigDecimal expTotalAmountTl;
    public BigDecimal expTotalAmountUsd;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The order is the account count first, then the amounts as Tl, Usd, Eur, Gbp, Jpy, Rub.
        // The reader expects exactly this sequence. Swapping two currency lines would not fail,
        // since all slots share one type, but it would silently exchange their amounts.
        dest.writeSerializable(this.expTotalAccountNum);
        dest.writeSerializable(this.expTotalAmountTl);
        dest.writeSerializable(this.expTotalAmountUsd);
        dest.writeSerializable(this.expTotalAmountEur);
        dest.writeSerializable(this.expTotalAmountGbp);
        dest.writeSerializable(this.expTotalAmountJpy);
        dest.writeSerializable(this.expTotalAmountRub);
    }

    public MemberCorporationTotalInfoMobileOutput() {
    }

    protected MemberCorporationTotalInfoMobileOutput(Parcel in) {
        // Each slot may hold null. readSerializable returns it as null and the cast passes it
        // through unchanged.
        this.expTotalAccountNum = (BigDecimal) in.readSerializable();
        this.expTotalAmountTl = (BigDecimal) in.readSerializable();
        this.expTotalAmountUsd = (BigDecimal) in.readSerializable();
        this.expTotalAmountEur = (BigDecimal) in.readSerializable();
        this.expTotalAmountGbp = (BigDecimal) in.readSerializable();
        this.expTotalAmountJpy = (BigDecimal) in.readSerializable();
        this.expTotalAmountRub = (BigDecimal) in.readSerializable();
    }

    public static final Creator<MemberCorporationTotalInfoMobileOutput> CREATOR = new ParcelCreator();

    static class ParcelCreator implements Creator<MemberCorporationTotalInfoMobileOutput> {
        ParcelCreator() {
        }

        public MemberCorporationTotalInfoMobileOutput createFromParcel(Parcel source) {
            return new MemberCorporationTotalInfoMobileOutput(source);
        }

        public MemberCorporationTotalInfoMobileOutput[] newArray(int size) {
            return new MemberCorporationTotalInfoMobileOutput[size];
        }
    }
}
