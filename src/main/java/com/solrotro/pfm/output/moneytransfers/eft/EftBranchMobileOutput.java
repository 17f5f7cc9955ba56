/*
 * Holds one branch entry with a code, name, item value and a numeric selected value, and can
 * travel in an Android Parcel. The Parcel constructor reads the four strings in the order
 * writeToParcel writes them, with the two numbers passed as strings through DecimalParser. In a
 * list it shows the branch name, and isSelected returns false whatever the selected field holds.
 */
package com.solrotro.pfm.output.moneytransfers.eft;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;
import app.core.SelectableTextItem;

public class EftBranchMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable
{
	public BigDecimal branchCode;

	public String branchName;

	public String itemValue;

	public BigDecimal selected;
	
	public EftBranchMobileOutput() {
		super();
	}
	
	/**
	 * The reads must keep the write order: branchCode, branchName, itemValue, selected.
	 */
	public EftBranchMobileOutput(Parcel in) {
		this.branchCode = DecimalParser.parseDecimal(in.readString());
		this.branchName = in.readString(); 
		this.itemValue = in.readString();
		this.selected =  DecimalParser.parseDecimal(in.readString());
	}
	
	/**
	 * Turns text into a BigDecimal, but returns null for a null reference or the literal "null".
	 */
	public BigDecimal getBigDecimalValue(String value) {
		if(value != null && !value.equals(null) && !value.equals("null")){
			return new BigDecimal(value);
		}else{
			return null;
		}
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int arg1)
	{
		// Numbers are written as decimal strings so the constructor can parse them back.
		parcel.writeString(DecimalParser.toDecimalString(branchCode));
		parcel.writeString(branchName);
		parcel.writeString(itemValue);
		parcel.writeString(DecimalParser.toDecimalString(selected));
	}
	
    /**
     * Parcelable needs this creator to rebuild single objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<EftBranchMobileOutput> CREATOR = new Parcelable.Creator<EftBranchMobileOutput>() {
        public EftBranchMobileOutput createFromParcel(Parcel channelMobileOutputData) {
            return new EftBranchMobileOutput(channelMobileOutputData);
        }

		@Override
		public EftBranchMobileOutput[] newArray(int size) {
			return new EftBranchMobileOutput[size];
		}
    };

    @Override
    public String getTextItemToShow() {
	 	return this.branchName;
    }
   
    @Override
    public boolean isSelected() {
	 	// Ignores the selected field and always returns false.
	 	return false;
    }
}
