package com.solrotro.pfm.output.investments.buysell;

import android.os.Parcelable;
import android.os.Parcel;
import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class GoldLimitMobileOutput extends BaseGsonOutput implements Parcelable {

    public BigDecimal maxLimit;
    public BigDecimal minLimit;

    public GoldLimitMobileOutput() {
    }

    protected GoldLimitMobileOutput(Parcel in) {
        super.readFromParcel(in);
        this.maxLimit = (BigDecimal) in.readSerializable();
        this.minLimit = (BigDecimal) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out);
        out.writeSerializable(this.maxLimit);
        out.writeSerializable(this.minLimit);
    }

    public static final Parcelable.Creator<GoldLimitMobileOutput> CREATOR = new Parcelable.Creator<GoldLimitMobileOutput>() {
        @Override
        public GoldLimitMobileOutput createFromParcel(Parcel in) {
            return new GoldLimitMobileOutput(in);
        }

        @Override
        public GoldLimitMobileOutput[] newArray(int size) {
            return new GoldLimitMobileOutput[size];
        }
    };
}
