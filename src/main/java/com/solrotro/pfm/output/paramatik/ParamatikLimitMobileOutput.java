/*
 * Holds withdrawal amount limits: a maximum, a minimum, a multiple, a currency and a list of
 * restricted amounts. It can travel in an Android Parcel, and
 * PublicParamatikWithdrawMoneyEntryOutput nests it that way. Writing and reading share one order:
 * base-class state, then currency, the three limits, and finally the list.
 */
package com.solrotro.pfm.output.paramatik;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ParamatikLimitMobileOutput extends BaseGsonOutput implements Parcelable {

    public BigDecimal maxLimit;
    public BigDecimal minLimit;
    public BigDecimal multipleLimit;
    public String currency;
    public List<BigDecimal> restrictedAmounts;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out);
        out.writeString(currency);
        // Each BigDecimal is written as a Serializable. The read side casts them back in the same
        // max, min, multiple order, so both sides must keep that order.
        out.writeSerializable(maxLimit);
        out.writeSerializable(minLimit);
        out.writeSerializable(multipleLimit);
        out.writeList(restrictedAmounts);
    }

    public static final Parcelable.Creator<ParamatikLimitMobileOutput> CREATOR = new Parcelable.Creator<ParamatikLimitMobileOutput>() {
        @Override
        public ParamatikLimitMobileOutput createFromParcel(Parcel in) {
            return new ParamatikLimitMobileOutput(in);
        }

        @Override
        public ParamatikLimitMobileOutput[] newArray(int size) {
            return new ParamatikLimitMobileOutput[size];
        }
    };

    @SuppressWarnings("unchecked")
    protected ParamatikLimitMobileOutput(Parcel in) {
        super.readFromParcel(in);
        currency = in.readString();
        maxLimit = (BigDecimal) in.readSerializable();
        minLimit = (BigDecimal) in.readSerializable();
        multipleLimit = (BigDecimal) in.readSerializable();
        // readList fills a list that already exists, so a fresh ArrayList is created first and
        // then filled from the parcel.
        restrictedAmounts = new ArrayList<BigDecimal>();
        in.readList(restrictedAmounts, List.class.getClassLoader());
    }

    public ParamatikLimitMobileOutput() {
    }
}
