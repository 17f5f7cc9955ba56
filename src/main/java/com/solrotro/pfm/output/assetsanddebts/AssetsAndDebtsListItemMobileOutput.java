/*
 * Represents one asset or debt row that can be shown, selected and sorted, and that travels
 * between Android components as a Parcel. The Parcel constructor reads exactly what writeToParcel
 * writes, in the same order, ending with the selected flag stored as one byte. compareTo sorts
 * rows by balanceBaseCurrency, and setSelected and isSelected implement Selectable over the
 * selected field.
 */
package com.solrotro.pfm.output.assetsanddebts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.DecimalParser;
import app.core.Selectable;

public class AssetsAndDebtsListItemMobileOutput extends BaseGsonOutput implements Parcelable, Comparable<AssetsAndDebtsListItemMobileOutput>, Selectable{
	
	public String groupName;
	public String productName;
	public BigDecimal balanceBaseCurrency;
	public BigDecimal availableBalanceBaseCurrency;
	public ArrayList<BigDecimal> availableBalanceForeignCurrency;
	public BigDecimal productCount;
	public String currencyCode = "TL";
	public ArrayList<String> foreignCurrencyCodes;
	public int groupType;
	public boolean selected;
	
	

	public AssetsAndDebtsListItemMobileOutput() {
		super();
		
	}

	/**
	 * Order must match writeToParcel: superclass state, two names, two balances, the
	 * foreign-balance list, productCount, currencyCode, the code list, groupType, then selected.
	 */
	public AssetsAndDebtsListItemMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.availableBalanceForeignCurrency = new ArrayList<BigDecimal>();
		this.foreignCurrencyCodes = new ArrayList<String>();
		groupName = in.readString();
		productName = in.readString();
		this.balanceBaseCurrency = DecimalParser.parseDecimal(in.readString());
		this.availableBalanceBaseCurrency = DecimalParser.parseDecimal(in.readString());
		// readArrayList replaces the list created above with one built from the parcel, using
		// BigDecimal's class loader to restore its elements.
		availableBalanceForeignCurrency = in.readArrayList(BigDecimal.class.getClassLoader());
		this.productCount = DecimalParser.parseDecimal(in.readString());
		currencyCode = in.readString();
		foreignCurrencyCodes = in.readArrayList(String.class.getClassLoader());
		groupType = in.readInt();
		// Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
		selected = (in.readByte() != 0);

		
	}

	public static final Parcelable.Creator<AssetsAndDebtsListItemMobileOutput> CREATOR = new Parcelable.Creator<AssetsAndDebtsListItemMobileOutput>() {
		@Override
		public AssetsAndDebtsListItemMobileOutput createFromParcel(Parcel in) {
			return new AssetsAndDebtsListItemMobileOutput(in);

		}

		@Override
		public AssetsAndDebtsListItemMobileOutput[] newArray(int size) {
			return new AssetsAndDebtsListItemMobileOutput[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeString(groupName);
		dest.writeString(productName);
		dest.writeString(DecimalParser.toDecimalString(this.balanceBaseCurrency));
		dest.writeString(DecimalParser.toDecimalString(this.availableBalanceBaseCurrency));
		dest.writeList(this.availableBalanceForeignCurrency);
		dest.writeString(DecimalParser.toDecimalString(this.productCount));
		dest.writeString(this.currencyCode);
		dest.writeList(this.foreignCurrencyCodes);
		dest.writeInt(this.groupType);
	    dest.writeByte((byte) (selected ? 1 : 0));

	}

	@Override
	public int compareTo(AssetsAndDebtsListItemMobileOutput another) {
		// Orders rows by ascending balanceBaseCurrency through BigDecimal.compareTo, which ignores
		// scale: 100 against 250 gives a negative result and 1.0 against 1.00 gives 0; both
		// balances must be non-null.
		return this.balanceBaseCurrency.compareTo(another.balanceBaseCurrency);
	}

	@Override
	public void setSelected(boolean on) {
		this.selected = on;
		
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}
	
	/**
	 * Returns null for a null input or the text "null", otherwise parses it, so "12.50" gives
	 * 12.50 while text such as "abc" throws NumberFormatException.
	 */
	public BigDecimal getBigDecimalValue(String value){ 
		if (value != null && !value.equals(null) && !value.equals("null"))
		return new BigDecimal(value);
		else
			return null;
	}

	
}
