/*
 * Pairs an int colour value with a display string for an amount. It can be written to a Parcel and
 * rebuilt from one in the order amountColor, then amountStr.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardActivityAmountMobileOutput extends BaseGsonOutput implements Parcelable {

    public int amountColor;
    public String amountStr;

    public static final Creator<CardActivityAmountMobileOutput> CREATOR = new Creator<CardActivityAmountMobileOutput>() {
        @Override
        public CardActivityAmountMobileOutput createFromParcel(Parcel source) {
            return new CardActivityAmountMobileOutput(source);
        }

        @Override
        public CardActivityAmountMobileOutput[] newArray(int size) {
            return new CardActivityAmountMobileOutput[size];
        }
    };

    /**
     * Reads the int before the string to match writeToParcel. Reversing either side would read the
     * values from the wrong positions in the Parcel.
     */
    public CardActivityAmountMobileOutput(Parcel in) {
        amountColor = in.readInt();
        amountStr = in.readString();
    }

    public static Creator<CardActivityAmountMobileOutput> getCreator(){
        return CREATOR;
    }

    /**
     * Leaves amountColor at 0 and amountStr null.
     */
    public CardActivityAmountMobileOutput(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amountColor);
        dest.writeString(amountStr);
    }
}
