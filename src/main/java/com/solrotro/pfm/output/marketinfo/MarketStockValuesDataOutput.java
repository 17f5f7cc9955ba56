/*
 * One stock quote row with six text fields that can travel in an Android Parcel. writeToParcel
 * puts the base class state first and then the six strings, and the Parcel constructor reads them
 * back in the identical order.
 */
package com.solrotro.pfm.output.marketinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class MarketStockValuesDataOutput extends BaseGsonOutput implements Parcelable {

    /*****************************		Parameters 		*****************************/
    public String symbol;
    public String desc;
    public String last;
    public String pernc;
    public String pernc_number;
    public String last_mod;
    /*****************************************************************************************************************************/

    public MarketStockValuesDataOutput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state must come before the fields, since the reading constructor starts with
        // super.readFromParcel.
        super.writeToParcel(dest);
        dest.writeString(symbol);
        dest.writeString(desc);
        dest.writeString(last);
        dest.writeString(pernc);
        dest.writeString(pernc_number);
        dest.writeString(last_mod);
    }

    public static final Parcelable.Creator<MarketStockValuesDataOutput> CREATOR = new Parcelable.Creator<MarketStockValuesDataOutput>() {
        public MarketStockValuesDataOutput createFromParcel(Parcel in) {
            return new MarketStockValuesDataOutput(in);
        }

        public MarketStockValuesDataOutput[] newArray(int size) {
            return new MarketStockValuesDataOutput[size];
        }
    };

    protected MarketStockValuesDataOutput(Parcel in) {
        // Reads follow the sequence of writeToParcel: symbol, desc, last, pernc, pernc_number,
        // last_mod. Adding a field on one side only would give each later field its neighbour's
        // value.
        super.readFromParcel(in);
        symbol = in.readString();
        desc = in.readString();
        last = in.readString();
        pernc = in.readString();
        pernc_number = in.readString();
        last_mod = in.readString();
    }
}
