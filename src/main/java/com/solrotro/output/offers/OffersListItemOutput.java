package com.solrotro.output.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * One offer of a list: its number, title and the item value sent back to open it.
 */
public class OffersListItemOutput extends BaseGsonOutput implements Parcelable {

    public BigDecimal offerNum;
    public String title;
    public String itemValue;

    public OffersListItemOutput() {
    }

    protected OffersListItemOutput(Parcel in) {
        super.readFromParcel(in);
        this.offerNum = (BigDecimal) in.readSerializable();
        this.title = in.readString();
        this.itemValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeSerializable(this.offerNum);
        dest.writeString(this.title);
        dest.writeString(this.itemValue);
    }

    public static final Parcelable.Creator<OffersListItemOutput> CREATOR = new Parcelable.Creator<OffersListItemOutput>() {
        @Override
        public OffersListItemOutput createFromParcel(Parcel source) {
            return new OffersListItemOutput(source);
        }

        @Override
        public OffersListItemOutput[] newArray(int size) {
            return new OffersListItemOutput[size];
        }
    };
}
