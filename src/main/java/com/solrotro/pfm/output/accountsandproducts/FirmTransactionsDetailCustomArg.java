/*
 * Carries three card display strings, the formatted card number, the owner and the packet name, as
 * a Parcelable. writeToParcel and the Parcel constructor both use the order card number, owner,
 * packet name, and the two must stay in step.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class FirmTransactionsDetailCustomArg extends BaseGsonOutput implements Parcelable {

	public String formattedCardNum;
	public String cardOwner;
	public String packetName;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(formattedCardNum);
		dest.writeString(cardOwner);
		dest.writeString(packetName);
	}

	public FirmTransactionsDetailCustomArg() {
	}

	/**
	 * Strings written as null read back as null, so callers should not assume that any of the
	 * three is set.
	 */
	protected FirmTransactionsDetailCustomArg(Parcel in) {
		formattedCardNum = in.readString();
		cardOwner = in.readString();
		packetName = in.readString();
	}

	public static final Creator<FirmTransactionsDetailCustomArg> CREATOR = new Creator<FirmTransactionsDetailCustomArg>() {
		@Override
		public FirmTransactionsDetailCustomArg createFromParcel(Parcel in) {
			return new FirmTransactionsDetailCustomArg(in);
		}

		@Override
		public FirmTransactionsDetailCustomArg[] newArray(int size) {
			return new FirmTransactionsDetailCustomArg[size];
		}
	};
}
