/*
 * Holds one blockage summary entry, made of a leading string, a count, six currency amounts as
 * BigDecimal and a trailing string, and packs it into a Parcel. Strings use writeString and
 * numbers use writeSerializable. The Parcel constructor reads them back from the same positions.
 * Lists of this type are embedded in MemberCorporationUsefulSummariesMobileModelOutput, so
 * changing this order also breaks reading that parent.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MemberCorporationUsefulSummariesBlockageInfoMobileOutput extends BaseGsonOutput implements Parcelable {
    public BigDecimal accountCount;
    public BigDecimal amountEur;
    public BigDecimal amountGbp;
    public BigDecimal amountJpy;
    public BigDecimal amountRub;
    public BigDecimal amounttTl;
    public BigDecimal amountUsd;
    public String dueDateBlk;
    public String itemValue;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a string, the count, the Tl, Usd, Eur, Gbp, Jpy and Rub amounts, then
        // a string. Because the six amounts share one type, a swap would not fail but would move
        // values between currencies.
        dest.writeString(this.dueDateBlk);
        dest.writeSerializable(this.accountCount);
        dest.writeSerializable(this.amounttTl);
        dest.writeSerializable(this.amountUsd);
        dest.writeSerializable(this.amountEur);
        dest.writeSerializable(this.amountGbp);
        dest.writeSerializable(this.amountJpy);
        dest.writeSerializable(this.amountRub);
        dest.writeString(this.itemValue);
    }

    public MemberCorporationUsefulSummariesBlockageInfoMobileOutput() {
    }

    /**
     * Both strings and every BigDecimal slot may come back null if null was written.
     */
    protected MemberCorporationUsefulSummariesBlockageInfoMobileOutput(Parcel in) {
        this.dueDateBlk = in.readString();
        this.accountCount = (BigDecimal) in.readSerializable();
        this.amounttTl = (BigDecimal) in.readSerializable();
        this.amountUsd = (BigDecimal) in.readSerializable();
        this.amountEur = (BigDecimal) in.readSerializable();
        this.amountGbp = (BigDecimal) in.readSerializable();
        this.amountJpy = (BigDecimal) in.readSerializable();
        this.amountRub = (BigDecimal) in.readSerializable();
        this.itemValue = in.readString();
    }

    public static final Creator<MemberCorporationUsefulSummariesBlockageInfoMobileOutput> CREATOR = new ParcelCreator();

    static class ParcelCreator implements Creator<MemberCorporationUsefulSummariesBlockageInfoMobileOutput> {
        ParcelCreator() {
        }

        public MemberCorporationUsefulSummariesBlockageInfoMobileOutput createFromParcel(Parcel source) {
            return new MemberCorporationUsefulSummariesBlockageInfoMobileOutput(source);
        }

        public MemberCorporationUsefulSummariesBlockageInfoMobileOutput[] newArray(int size) {
            return new MemberCorporationUsefulSummariesBlockageInfoMobileOutput[size];
        }
    }
}
