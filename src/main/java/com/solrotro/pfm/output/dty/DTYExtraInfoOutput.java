/*
 * Holds extra info attached to a dty offer: one item value for overdraft and credit applications.
 * It is parcelable so DTYDetailOutput can nest it with writeParcelable, and a missing instance
 * travels as null. The parent's state is written and read before the single string, and both sides
 * must keep that order.
 */
package com.solrotro.pfm.output.dty;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonOutput;

public class DTYExtraInfoOutput extends BaseGsonOutput implements Parcelable {
    public String overdraftAndCreditApplicationItemValue;

    public DTYExtraInfoOutput() {
    }

    protected DTYExtraInfoOutput(Parcel in) {
        super.readFromParcel(in);
        this.overdraftAndCreditApplicationItemValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out);
        out.writeString(this.overdraftAndCreditApplicationItemValue);
    }

    public static final Parcelable.Creator<DTYExtraInfoOutput> CREATOR = new Parcelable.Creator<DTYExtraInfoOutput>() {
        @Override
        public DTYExtraInfoOutput createFromParcel(Parcel in) {
            return new DTYExtraInfoOutput(in);
        }

        @Override
        public DTYExtraInfoOutput[] newArray(int size) {
            return new DTYExtraInfoOutput[size];
        }
    };
}
