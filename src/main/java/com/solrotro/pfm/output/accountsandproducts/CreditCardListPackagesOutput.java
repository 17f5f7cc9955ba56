/*
 * Summarises one card package with an id, a name, a type and three BigDecimal amounts for debt,
 * limit and available limit, and moves it through an Android Parcel. The strings and numbers are
 * written in a fixed sequence, and the protected constructor reads them back in the same sequence.
 * Any of these values may be null.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CreditCardListPackagesOutput extends BaseGsonOutput implements Parcelable {

	public String uniqueId;

	public String packageName;

	public BigDecimal currentDebt;

	public BigDecimal cardFirmLimit;

	public BigDecimal cardFirmAvailLimit;

	public String packageType;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.uniqueId);
		dest.writeString(this.packageName);
		// BigDecimal is not a Parcel primitive, so it goes through writeSerializable and must be
		// cast back on read.
		dest.writeSerializable(this.currentDebt);
		dest.writeSerializable(this.cardFirmLimit);
		dest.writeSerializable(this.cardFirmAvailLimit);
		dest.writeString(this.packageType);
	}

	public CreditCardListPackagesOutput() {
	}

	protected CreditCardListPackagesOutput(Parcel in) {
		this.uniqueId = in.readString();
		this.packageName = in.readString();
		this.currentDebt = (BigDecimal) in.readSerializable();
		this.cardFirmLimit = (BigDecimal) in.readSerializable();
		this.cardFirmAvailLimit = (BigDecimal) in.readSerializable();
		this.packageType = in.readString();
	}

	/**
	 * This is the static CREATOR that Android requires, and it looks the field up by this name to
	 * rebuild instances.
	 */
	public static final Parcelable.Creator<CreditCardListPackagesOutput> CREATOR = new Parcelable.Creator<CreditCardListPackagesOutput>() {
		@Override
		public CreditCardListPackagesOutput createFromParcel(Parcel source) {
			return new CreditCardListPackagesOutput(source);
		}

		@Override
		public CreditCardListPackagesOutput[] newArray(int size) {
			return new CreditCardListPackagesOutput[size];
		}
	};
}
