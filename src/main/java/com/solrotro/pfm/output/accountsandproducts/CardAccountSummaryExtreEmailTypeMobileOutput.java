/*
 * Carries two strings, a currency and a request type, as a Gson-mapped output that can also be
 * passed between Android components as a Parcelable. writeToParcel writes currency and then
 * requestType, and CREATOR rebuilds the object through the Parcel constructor, which reads them
 * back in that same order.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardAccountSummaryExtreEmailTypeMobileOutput extends BaseGsonOutput implements Parcelable {
    public String currency;
    public String requestType;

    public static final Creator<CardAccountSummaryExtreEmailTypeMobileOutput> CREATOR = new Creator<CardAccountSummaryExtreEmailTypeMobileOutput>() {
        @Override
        public CardAccountSummaryExtreEmailTypeMobileOutput createFromParcel(Parcel source) {
            return new CardAccountSummaryExtreEmailTypeMobileOutput(source);
        }

        @Override
        public CardAccountSummaryExtreEmailTypeMobileOutput[] newArray(int size) {
            return new CardAccountSummaryExtreEmailTypeMobileOutput[size];
        }
    };

    public CardAccountSummaryExtreEmailTypeMobileOutput(){}

    /**
     * Reads in the exact order writeToParcel wrote. Parcel strings carry no field names, so
     * swapping these two reads would exchange currency and requestType.
     */
    public CardAccountSummaryExtreEmailTypeMobileOutput(Parcel in) {
        this.currency = in.readString();
        this.requestType = in.readString();
    }

    public static Creator<CardAccountSummaryExtreEmailTypeMobileOutput> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.currency);
        dest.writeString(this.requestType);
    }
}
