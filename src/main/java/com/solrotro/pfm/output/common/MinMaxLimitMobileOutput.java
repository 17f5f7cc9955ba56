/*
 * Holds a minimum and a maximum amount with a message for each bound, and parcels them after the
 * base-class data. Unlike the DecimalParser-based classes, the two amounts go through
 * writeSerializable, which works because BigDecimal is Serializable.
 */
package com.solrotro.pfm.output.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MinMaxLimitMobileOutput extends BaseGsonOutput implements Parcelable {
    public BigDecimal maxLimit;
    public BigDecimal minLimit;
    public String maximumLimitMessage;
    public String minimumLimitMessage;

    public MinMaxLimitMobileOutput() {
    }

    protected MinMaxLimitMobileOutput(Parcel in) {
        super.readFromParcel(in);
        // readSerializable returns Object, so the cast is needed; max comes before min, matching
        // the write order.
        this.maxLimit = (BigDecimal) in.readSerializable();
        this.minLimit = (BigDecimal) in.readSerializable();
        this.maximumLimitMessage = in.readString();
        this.minimumLimitMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Base-class data goes first, so super.readFromParcel in the constructor consumes it
        // before the limits are read.
        super.writeToParcel(out);
        out.writeSerializable(this.maxLimit);
        out.writeSerializable(this.minLimit);
        out.writeString(this.maximumLimitMessage);
        out.writeString(this.minimumLimitMessage);
    }

    public static final Parcelable.Creator<MinMaxLimitMobileOutput> CREATOR = new Parcelable.Creator<MinMaxLimitMobileOutput>() {
        @Override
        public MinMaxLimitMobileOutput createFromParcel(Parcel in) {
            return new MinMaxLimitMobileOutput(in);
        }

        @Override
        public MinMaxLimitMobileOutput[] newArray(int size) {
            return new MinMaxLimitMobileOutput[size];
        }
    };
}
