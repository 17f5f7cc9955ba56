/*
 * Holds a list of stock quote rows and parcels them. After the base class state, the whole list is
 * written with writeList and rebuilt with readList into a fresh ArrayList.
 */
package com.solrotro.pfm.output.marketinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

public class MarketStockValuesMobileOutput extends BaseGsonOutput implements Parcelable {

    /*****************************		Parameters 		*****************************/
    public ArrayList<MarketStockValuesDataOutput> marketList;
    /*****************************************************************************************************************************/

    public MarketStockValuesMobileOutput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        // writeList records each element's type along with its data, so each row is written
        // through its own writeToParcel.
        dest.writeList(marketList);
    }

    public static final Parcelable.Creator<MarketStockValuesMobileOutput> CREATOR = new Parcelable.Creator<MarketStockValuesMobileOutput>() {
        public MarketStockValuesMobileOutput createFromParcel(Parcel in) {
            return new MarketStockValuesMobileOutput(in);
        }

        public MarketStockValuesMobileOutput[] newArray(int size) {
            return new MarketStockValuesMobileOutput[size];
        }
    };

    protected MarketStockValuesMobileOutput(Parcel in) {
        super.readFromParcel(in);
        // readList appends into the list it is given, so a new empty list is made first. The row
        // class's loader lets the stored row type be found so its CREATOR can be used.
        marketList = new ArrayList<MarketStockValuesDataOutput>();
        in.readList(marketList, MarketStockValuesDataOutput.class.getClassLoader());
    }
}
