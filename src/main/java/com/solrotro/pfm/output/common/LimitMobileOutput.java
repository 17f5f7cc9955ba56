/*
 * Holds one limit of a given type with its currency: base, daily, top and usable amounts, and
 * moves it through an Android Parcel. The four amounts travel as strings via DecimalParser, while
 * currency and limit type go as plain strings, interleaved in declaration order.
 */
package com.solrotro.pfm.output.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;

public class LimitMobileOutput extends BaseGsonOutput implements Parcelable {
    public BigDecimal baseLimit;
    public String currency;
    public BigDecimal dailyLimit;
    public String limitType;
    public BigDecimal topLimit;
    public BigDecimal usableLimit;

    /**
     * Reads six strings in the order writeToParcel writes them, parsing the amounts back into
     * BigDecimal.
     */
    public LimitMobileOutput(Parcel in) {
        this.baseLimit = DecimalParser.parseDecimal(in.readString());
        this.currency = in.readString();
        this.dailyLimit = DecimalParser.parseDecimal(in.readString());
        this.limitType = in.readString();
        this.topLimit = DecimalParser.parseDecimal(in.readString());
        this.usableLimit = DecimalParser.parseDecimal(in.readString());

    }

    public LimitMobileOutput() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is baseLimit, currency, dailyLimit, limitType, topLimit, usableLimit, and
        // the Parcel constructor relies on exactly this order.
        dest.writeString(DecimalParser.toDecimalString(this.baseLimit));
        dest.writeString(this.currency);
        dest.writeString(DecimalParser.toDecimalString(this.dailyLimit));
        dest.writeString(this.limitType);
        dest.writeString(DecimalParser.toDecimalString(this.topLimit));
        dest.writeString(DecimalParser.toDecimalString(this.usableLimit));
    }

    /**
     * Android finds this CREATOR by name to rebuild instances and typed arrays.
     */
    public static final Parcelable.Creator<LimitMobileOutput> CREATOR =
            new Parcelable.Creator<LimitMobileOutput>() {
                public LimitMobileOutput createFromParcel(Parcel in) {
                    return new LimitMobileOutput(in);
                }

                public LimitMobileOutput[] newArray(int size) {
                    return new LimitMobileOutput[size];
                }
            };
}
