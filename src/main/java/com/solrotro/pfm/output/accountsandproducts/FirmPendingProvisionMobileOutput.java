/*
 * Holds one pending provision row as six strings and parcels them in declaration order. The Parcel
 * constructor must read them in that same order, since Parcel keeps no field names.
 * FirmPendingProvisionMobileModelOutput rebuilds its list of these rows through this class's
 * CREATOR.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class FirmPendingProvisionMobileOutput extends BaseGsonOutput implements Parcelable {

	public String transactionDateTime;
	public String merchantName;
	public String information;
	public String merchantCity;
	/**
	 * Kept as a string, so any formatting or parsing of the amount is left to the caller.
	 */
	public String billAmount;
	public String transactionDate;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(transactionDateTime);
		dest.writeString(merchantName);
		dest.writeString(information);
		dest.writeString(merchantCity);
		dest.writeString(billAmount);
		dest.writeString(transactionDate);
	}

	public FirmPendingProvisionMobileOutput() {
	}

	/**
	 * Reads the six strings in write order; any field written as null reads back as null.
	 */
	protected FirmPendingProvisionMobileOutput(Parcel in) {
		transactionDateTime = in.readString();
		merchantName = in.readString();
		information = in.readString();
		merchantCity = in.readString();
		billAmount = in.readString();
		transactionDate = in.readString();
	}

	public static final Parcelable.Creator<FirmPendingProvisionMobileOutput> CREATOR = new Parcelable.Creator<FirmPendingProvisionMobileOutput>() {
		@Override
		public FirmPendingProvisionMobileOutput createFromParcel(Parcel in) {
			return new FirmPendingProvisionMobileOutput(in);
		}

		@Override
		public FirmPendingProvisionMobileOutput[] newArray(int size) {
			return new FirmPendingProvisionMobileOutput[size];
		}
	};
}
