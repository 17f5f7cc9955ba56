/*
 * Holds four strings: a base-currency amount, EUR and USD amounts, and an explanation. The object
 * is Gson-mapped and can be sent through a Parcel. CREATOR rebuilds it by calling the Parcel
 * constructor, which reads the strings back in the order writeToParcel writes them.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardAccountSummaryInformationMobileOutput extends BaseGsonOutput implements Parcelable {
    public String baseCurrencyAmount;
    public String eurAmount;
    public String explanation;
    public String usdAmount;

    /**
     * Leaves all four strings null.
     */
    public CardAccountSummaryInformationMobileOutput(){}

    public static final Creator<CardAccountSummaryInformationMobileOutput> CREATOR = new Creator<CardAccountSummaryInformationMobileOutput>() {
        @Override
        public CardAccountSummaryInformationMobileOutput createFromParcel(Parcel source) {
            return new CardAccountSummaryInformationMobileOutput(source);
        }

        @Override
        public CardAccountSummaryInformationMobileOutput[] newArray(int size) {
            return new CardAccountSummaryInformationMobileOutput[size];
        }
    };

    public static Creator<CardAccountSummaryInformationMobileOutput> getCreator() {
        return CREATOR;
    }

    /**
     * Reads baseCurrencyAmount, eurAmount, explanation and usdAmount in that order. The order must
     * match writeToParcel exactly, because each readString simply takes the next string in the
     * Parcel.
     */
    public CardAccountSummaryInformationMobileOutput(Parcel in) {
        this.baseCurrencyAmount = in.readString();
        this.eurAmount = in.readString();
        this.explanation = in.readString();
        this.usdAmount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.baseCurrencyAmount);
        dest.writeString(this.eurAmount);
        dest.writeString(this.explanation);
        dest.writeString(this.usdAmount);
    }
}
