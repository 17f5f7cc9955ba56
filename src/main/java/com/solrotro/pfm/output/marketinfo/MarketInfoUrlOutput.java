/*
 * Carries one market info URL and can be sent through an Android Parcel. writeToParcel writes the
 * base class state first and then url, and the Parcel constructor reads them back in that same
 * order.
 */
package com.solrotro.pfm.output.marketinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class MarketInfoUrlOutput extends BaseGsonOutput implements Parcelable{

	/*****************************		Parameters 		*****************************/
	public String url;
	/*****************************************************************************************************************************/

	public MarketInfoUrlOutput() { } 
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base class state goes first because the Parcel constructor calls
		// super.readFromParcel before it reads url; swapping the order on either side would shift
		// every read.
		super.writeToParcel(dest);
	    dest.writeString(url);
	}
	
    public static final Parcelable.Creator<MarketInfoUrlOutput> CREATOR = new Parcelable.Creator<MarketInfoUrlOutput>() {
        public MarketInfoUrlOutput createFromParcel(Parcel in) {
            return new MarketInfoUrlOutput(in);
        }

        public MarketInfoUrlOutput[] newArray(int size) {
            return new MarketInfoUrlOutput[size];
        }
    };

    protected MarketInfoUrlOutput(Parcel in) {
    	super.readFromParcel(in);
        url = in.readString();
    }
	
}
