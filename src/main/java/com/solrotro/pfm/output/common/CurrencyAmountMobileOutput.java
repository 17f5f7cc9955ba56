/*
 * Pairs an amount with its currency code and carries both through an Android Parcel, the amount as
 * a string via DecimalParser.
 */
package com.solrotro.pfm.output.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;

public class CurrencyAmountMobileOutput extends BaseGsonOutput implements Parcelable {

    public BigDecimal amount;
    public String currencyCode;

    public static Parcelable.Creator<CurrencyAmountMobileOutput> getCreator() {
        return CREATOR;
    }

    /**
     * Protected, so outside code builds instances with the no-argument constructor or through
     * CREATOR; it reads the currency code and then the amount, the order writeToParcel uses.
     */
    protected CurrencyAmountMobileOutput(Parcel in) {
        this.currencyCode = in.readString();
        this.amount = DecimalParser.parseDecimal(in.readString());

    }

    public CurrencyAmountMobileOutput() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Currency goes first and amount second; both sides must keep this order, because the
        // parcel stores values by position only.
        dest.writeString(this.currencyCode);
        dest.writeString(DecimalParser.toDecimalString(this.amount));
    }

    public static final Parcelable.Creator<CurrencyAmountMobileOutput> CREATOR =
            new Creator<CurrencyAmountMobileOutput>() {
                public CurrencyAmountMobileOutput createFromParcel(Parcel in) {
                    return new CurrencyAmountMobileOutput(in);
                }

                public CurrencyAmountMobileOutput[] newArray(int size) {
                    return new CurrencyAmountMobileOutput[size];
                }
            };
}
