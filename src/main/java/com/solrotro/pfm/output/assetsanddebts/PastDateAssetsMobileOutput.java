/*
 * Represents one past date's total together with its per-product breakdown, and parcels both.
 * writeToParcel sends the superclass part, dateName, monthName, totalValue as a DecimalParser
 * string, and finally the details list as typed Parcelables. The protected constructor reads them
 * in the same order, using PastDateAssetsDetailMobileOutput.CREATOR to rebuild each detail.
 */
package com.solrotro.pfm.output.assetsanddebts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.DecimalParser;

public class PastDateAssetsMobileOutput extends BaseGsonOutput implements Parcelable {

    public String dateName;
    public String monthName;
    public BigDecimal totalValue;
    /**
     * details starts empty so rows built in code can be added at once; the Parcel constructor
     * replaces it with the list read back.
     */
    public List<PastDateAssetsDetailMobileOutput> details = new ArrayList<PastDateAssetsDetailMobileOutput>();

    public PastDateAssetsMobileOutput() {
    }

    protected PastDateAssetsMobileOutput(Parcel in) {
        super.readFromParcel(in);
        this.dateName = in.readString();
        this.monthName = in.readString();
        this.totalValue = DecimalParser.parseDecimal(in.readString());
        this.details = in.createTypedArrayList(PastDateAssetsDetailMobileOutput.CREATOR);
    }

    public static final Parcelable.Creator<PastDateAssetsMobileOutput> CREATOR = new Parcelable.Creator<PastDateAssetsMobileOutput>() {
        @Override
        public PastDateAssetsMobileOutput createFromParcel(Parcel source) {
            return new PastDateAssetsMobileOutput(source);
        }

        @Override
        public PastDateAssetsMobileOutput[] newArray(int size) {
            return new PastDateAssetsMobileOutput[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(this.dateName);
        dest.writeString(this.monthName);
        dest.writeString(DecimalParser.toDecimalString(this.totalValue));
        // The list goes last, so the constructor reads it only after the three scalar fields.
        dest.writeTypedList(this.details);
    }
}
