/*
 * Holds one city entry with a code, name and item value, all strings, and can travel in an Android
 * Parcel. The Parcel constructor reads the three strings in the same order writeToParcel writes
 * them. In a selectable list it shows the city name and is never reported as selected.
 */
package com.solrotro.pfm.output.moneytransfers.eft;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class EftCityMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable
{
	public String cityCode;

	public String cityName;

	public String itemValue;
	
	public EftCityMobileOutput() {
		super();
	}
	
	/**
	 * Reads cityCode, cityName, itemValue, which is the order writeToParcel uses.
	 */
	public EftCityMobileOutput(Parcel in) {
		this.cityCode = in.readString();
		this.cityName = in.readString();
		this.itemValue = in.readString();
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int arg1)
	{
		// Any change to this order must also be made in the Parcel constructor.
		parcel.writeString(cityCode);
		parcel.writeString(cityName);		
		parcel.writeString(itemValue);		
	}
	
    public static final Parcelable.Creator<EftCityMobileOutput> CREATOR = new Parcelable.Creator<EftCityMobileOutput>() {
        public EftCityMobileOutput createFromParcel(Parcel channelMobileOutputData) {
            return new EftCityMobileOutput(channelMobileOutputData);
        }

		@Override
		public EftCityMobileOutput[] newArray(int size) {
			return new EftCityMobileOutput[size];
		}
    };

    @Override
    public String getTextItemToShow() {
	 	// The city name is the text shown for this entry in a list.
	 	return this.cityName;
    }
   
    @Override
    public boolean isSelected() {
	 	return false;
    }

}
