/*
 * Describes one account linked to a card: branch and account numbers, a formatted account string,
 * and an optional available balance with its currency. ATMCardMobileOutput parcels an array of
 * these with writeTypedArray. This class's Parcel constructor and writeToParcel must therefore
 * keep the same field order.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class ATMCardConnectedAccountsMobileOutput extends BaseGsonOutput implements Parcelable
{
	public BigDecimal	branch;
	public BigDecimal	account;
	public String		accountFormatted;
	/**
	 * availableBalance and currency start as null and stay null unless the reply fills them.
	 */
	public BigDecimal	availableBalance	= null;
	public String		currency			= null;

	public ATMCardConnectedAccountsMobileOutput()
	{
	}

	protected ATMCardConnectedAccountsMobileOutput(Parcel parcel)
	{
		super.readFromParcel(parcel);
		// Values come back in the order they were written: branch, account, accountFormatted,
		// availableBalance, then currency.
		this.branch = (BigDecimal) parcel.readSerializable();
		this.account = (BigDecimal) parcel.readSerializable();
		this.accountFormatted = parcel.readString();
		this.availableBalance = (BigDecimal) parcel.readSerializable();
		this.currency = parcel.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest);
		dest.writeSerializable(this.branch);
		dest.writeSerializable(this.account);
		dest.writeString(this.accountFormatted);
		dest.writeSerializable(this.availableBalance);
		dest.writeString(this.currency);
	}

	public static final Parcelable.Creator<ATMCardConnectedAccountsMobileOutput>	CREATOR	= new Parcelable.Creator<ATMCardConnectedAccountsMobileOutput>() {
		public ATMCardConnectedAccountsMobileOutput createFromParcel(Parcel source)
			{
				return new ATMCardConnectedAccountsMobileOutput(source);
			}

		public ATMCardConnectedAccountsMobileOutput[] newArray(int size)
		{
			return new ATMCardConnectedAccountsMobileOutput[size];
		}
	};
}
