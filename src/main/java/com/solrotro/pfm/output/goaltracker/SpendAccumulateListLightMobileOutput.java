/*
 * Holds one card spend entry (debit rate, masked card number, payment amount) as strings. Entries
 * are stored in a goal's spend list and parceled through GoalTrackerMobileOutput's writeList and
 * readList. Only these three strings cross the parcel, in the same order on both sides; nothing
 * from BaseGsonOutput is included.
 */
package com.solrotro.pfm.output.goaltracker;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpendAccumulateListLightMobileOutput extends BaseGsonOutput implements Parcelable {

    public String debitRate;
    public String maskedCardNum;
    public String paymentAmount;

    public static final Creator<SpendAccumulateListLightMobileOutput> CREATOR = new Creator<SpendAccumulateListLightMobileOutput>() {
        @Override
        public SpendAccumulateListLightMobileOutput createFromParcel(Parcel in) {
            return new SpendAccumulateListLightMobileOutput(in);
        }

        @Override
        public SpendAccumulateListLightMobileOutput[] newArray(int size) {
            return new SpendAccumulateListLightMobileOutput[size];
        }
    };

    /**
     * This constructor is public, unlike the other parcel constructors here, and it reads the
     * three strings in writeToParcel's order.
     */
    public SpendAccumulateListLightMobileOutput(Parcel in) {
        debitRate = in.readString();
        maskedCardNum = in.readString();
        paymentAmount = in.readString();
    }

    public SpendAccumulateListLightMobileOutput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(debitRate);
        dest.writeString(maskedCardNum);
        dest.writeString(paymentAmount);
    }
}
