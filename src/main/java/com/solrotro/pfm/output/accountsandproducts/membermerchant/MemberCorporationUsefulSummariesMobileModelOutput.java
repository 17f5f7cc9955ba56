/*
 * Combines seven BigDecimal totals with a list of
 * MemberCorporationUsefulSummariesBlockageInfoMobileOutput entries, and packs them into a Parcel.
 * The totals go first, each through Java serialization. The list goes last with a length prefix,
 * and each entry is written by its own writeToParcel and rebuilt through its CREATOR. This object
 * can be parceled on its own or inside MemberCorporationCurrentInfoMobileModelOutput, which writes
 * it as a nested Parcelable.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class MemberCorporationUsefulSummariesMobileModelOutput extends BaseGsonOutput implements Parcelable {
    public List<MemberCorporationUsefulSummariesBlockageInfoMobileOutput> blockageInfo;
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
        // The seven totals use the same sequence as MemberCorporationTotalInfoMobileOutput: the
        // account count, then Tl, Usd, Eur, Gbp, Jpy, Rub. The reader depends only on position.
        dest.writeSerializable(this.expTotalAccountNum);
        dest.writeSerializable(this.expTotalAmountTl);
        dest.writeSerializable(this.expTotalAmountUsd);
        dest.writeSerializable(this.expTotalAmountEur);
        dest.writeSerializable(this.expTotalAmountGbp);
        dest.writeSerializable(this.expTotalAmountJpy);
        dest.writeSerializable(this.expTotalAmountRub);
        dest.writeTypedList(this.blockageInfo);
    }

    public MemberCorporationUsefulSummariesMobileModelOutput() {
    }

    protected MemberCorporationUsefulSummariesMobileModelOutput(Parcel in) {
        this.expTotalAccountNum = (BigDecimal) in.readSerializable();
        this.expTotalAmountTl = (BigDecimal) in.readSerializable();
        this.expTotalAmountUsd = (BigDecimal) in.readSerializable();
        this.expTotalAmountEur = (BigDecimal) in.readSerializable();
        this.expTotalAmountGbp = (BigDecimal) in.readSerializable();
        this.expTotalAmountJpy = (BigDecimal) in.readSerializable();
        this.expTotalAmountRub = (BigDecimal) in.readSerializable();
        // The list is read last because its length prefix and entries follow the totals in the
        // stream. A null list reads back as null.
        this.blockageInfo = in.createTypedArrayList(MemberCorporationUsefulSummariesBlockageInfoMobileOutput.CREATOR);
    }

    public static final Creator<MemberCorporationUsefulSummariesMobileModelOutput> CREATOR = new ParcelCreator();

    static class ParcelCreator implements Creator<MemberCorporationUsefulSummariesMobileModelOutput> {
        ParcelCreator() {
        }

        public MemberCorporationUsefulSummariesMobileModelOutput createFromParcel(Parcel source) {
            return new MemberCorporationUsefulSummariesMobileModelOutput(source);
        }

        public MemberCorporationUsefulSummariesMobileModelOutput[] newArray(int size) {
            return new MemberCorporationUsefulSummariesMobileModelOutput[size];
        }
    }
}
