/*
 * Carries account and branch values, each as a string and as a BigDecimal, to a page and moves
 * them through a Parcel. writeToParcel writes the inherited state and then the four fields. The
 * Parcel constructor reads them back in that same order, and CREATOR calls it.
 */
package com.solrotro.android.common.pageinitializationparameters;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class MyAccountDetailsMobilePageOutput extends NavigationCommonBasePageOutput implements Parcelable {
    public String accountStr;
    public String branchStr;
    public BigDecimal accountNum;
    public BigDecimal branchNum;

    public static final Parcelable.Creator<MyAccountDetailsMobilePageOutput> CREATOR = new Parcelable.Creator<MyAccountDetailsMobilePageOutput>() {

        @Override
        public MyAccountDetailsMobilePageOutput createFromParcel(Parcel source) {
            return new MyAccountDetailsMobilePageOutput(source);
        }

        @Override
        public MyAccountDetailsMobilePageOutput[] newArray(int size) {
            return new MyAccountDetailsMobilePageOutput[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.accountStr);
        dest.writeString(this.branchStr);
        // BigDecimal is written as a Serializable and cast back in the constructor, so these
        // fields must keep a serializable type and the same write and read order.
        dest.writeSerializable(this.accountNum);
        dest.writeSerializable(this.branchNum);

    }

    public MyAccountDetailsMobilePageOutput() {
    }

    protected MyAccountDetailsMobilePageOutput(Parcel in) {
        super(in);
        this.accountStr = in.readString();
        this.branchStr = in.readString();
        this.accountNum = (BigDecimal) in.readSerializable();
        this.branchNum = (BigDecimal) in.readSerializable();
    }

}
