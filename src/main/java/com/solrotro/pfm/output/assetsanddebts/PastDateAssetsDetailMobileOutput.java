/*
 * Holds one product's total for a past date and parcels it field by field. writeToParcel writes
 * the superclass part, dateName, monthName, totalValue as a DecimalParser string, then
 * productName. The protected Parcel constructor reads them back in that order, and CREATOR is the
 * entry point Android uses to call it.
 */
package com.solrotro.pfm.output.assetsanddebts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;

public class PastDateAssetsDetailMobileOutput extends BaseGsonOutput implements Parcelable{

    public String dateName;
    public String monthName;
    public BigDecimal totalValue;
    public String productName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first because the Parcel constructor reads it first with
        // super.readFromParcel.
        super.writeToParcel(dest);
        dest.writeString(this.dateName);
        dest.writeString(this.monthName);
        dest.writeString(DecimalParser.toDecimalString(this.totalValue));
        dest.writeString(this.productName);
    }

    /**
     * The no-argument constructor leaves every field null.
     */
    public PastDateAssetsDetailMobileOutput() {
    }

    protected PastDateAssetsDetailMobileOutput(Parcel in) {
        super.readFromParcel(in);
        this.dateName = in.readString();
        this.monthName = in.readString();
        this.totalValue = DecimalParser.parseDecimal(in.readString());
        this.productName = in.readString();
    }

    public static final Parcelable.Creator<PastDateAssetsDetailMobileOutput> CREATOR = new Parcelable.Creator<PastDateAssetsDetailMobileOutput>() {
        @Override
        public PastDateAssetsDetailMobileOutput createFromParcel(Parcel source) {
            return new PastDateAssetsDetailMobileOutput(source);
        }

        @Override
        public PastDateAssetsDetailMobileOutput[] newArray(int size) {
            return new PastDateAssetsDetailMobileOutput[size];
        }
    };
}
