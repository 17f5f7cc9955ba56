/*
 * Holds one bank entry with a code, name, operation number, item value and centre-office flag, and
 * can travel in an Android Parcel. The Parcel constructor reads the five fields in the same order
 * that writeToParcel writes them, so the two must change together. Numbers pass through
 * DecimalParser as strings, and the boolean passes as the text "true" or "false". In a selectable
 * list the entry shows its bank name and never reports itself as selected.
 */
package com.solrotro.pfm.output.moneytransfers.eft;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;
import app.core.SelectableTextItem;

public class EftBankMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable
{

	public BigDecimal bankCode;
	
	public String bankName;
	
	public BigDecimal bankOpr;
	
	public String itemValue;
	
	public boolean showCenterOffice;
	
	public EftBankMobileOutput() {
		super();
	}
	
	/**
	 * Rebuilds the object from a Parcel. Each readString must match the position of its
	 * writeString in writeToParcel, or the fields shift into each other.
	 */
	public EftBankMobileOutput(Parcel in) {
		this.bankCode = DecimalParser.parseDecimal(in.readString());
		this.bankName = in.readString(); 
		this.bankOpr =  DecimalParser.parseDecimal(in.readString());
		this.itemValue = in.readString();
		// Only the exact text "true" sets the flag; any other string gives false.
		if(in.readString().equals("true")){
			this.showCenterOffice = true;
		}else {
			this.showCenterOffice = false;
		}
	}
	
	/**
	 * Gives null for a null reference or for the literal text "null". Otherwise it builds a
	 * BigDecimal from the text, e.g. "12.50" gives 12.50.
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
		// Write order is bankCode, bankName, bankOpr, itemValue, then the flag, which is what the
		// Parcel constructor expects.
		parcel.writeString(DecimalParser.toDecimalString(bankCode));
		parcel.writeString(bankName);
		parcel.writeString(DecimalParser.toDecimalString(bankOpr));
		parcel.writeString(itemValue);
		// The flag goes out as text so the constructor can compare it to "true".
		if(showCenterOffice == true){
			parcel.writeString("true");
		}else{
			parcel.writeString("false");
		}
	}
	
    /**
     * Parcelable needs this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<EftBankMobileOutput> CREATOR = new Parcelable.Creator<EftBankMobileOutput>() {
        public EftBankMobileOutput createFromParcel(Parcel channelMobileOutputData) {
            return new EftBankMobileOutput(channelMobileOutputData);
        }

		@Override
		public EftBankMobileOutput[] newArray(int size) {
			return new EftBankMobileOutput[size];
		}
    };

    @Override
    public String getTextItemToShow() 
    {
	 	return this.bankName;
    }
   
    @Override
	public boolean isSelected() 
    {
		return false;
	}

}
