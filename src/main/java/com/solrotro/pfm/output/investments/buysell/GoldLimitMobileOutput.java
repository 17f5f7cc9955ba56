package com.solrotro.pfm.output.investments.buysell;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonOutput;

public class GoldLimitMobileOutput extends BaseGsonOutput implements Parcelable {

    public GoldLimitMobileOutput() {
    }

    protected GoldLimitMobileOutput(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out);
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
