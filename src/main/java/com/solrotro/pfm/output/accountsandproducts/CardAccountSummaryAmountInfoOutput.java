/*
 * An amount string with an int icon color, parceled as the int followed by the string. The Parcel
 * constructor reads them back in that order, and CREATOR and getCreator return the same creator.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardAccountSummaryAmountInfoOutput extends BaseGsonOutput implements Parcelable {

	public int iconColor;
	public String amountStr;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// No base-class state is written, so the constructor must not read any before iconColor.
		dest.writeInt(this.iconColor);
		dest.writeString(this.amountStr);
	}

	public CardAccountSummaryAmountInfoOutput() {

	}

	public CardAccountSummaryAmountInfoOutput(Parcel parcel) {
		this.iconColor = parcel.readInt();
		this.amountStr = parcel.readString();
	}

	public static Parcelable.Creator<CardAccountSummaryAmountInfoOutput> getCreator() {
		return CREATOR;
	}

	public static final Parcelable.Creator<CardAccountSummaryAmountInfoOutput> CREATOR = new Parcelable.Creator<CardAccountSummaryAmountInfoOutput>() {
		public CardAccountSummaryAmountInfoOutput createFromParcel(Parcel source) {
			return new CardAccountSummaryAmountInfoOutput(source);
		}

		public CardAccountSummaryAmountInfoOutput[] newArray(int size) {
			return new CardAccountSummaryAmountInfoOutput[size];
		}
	};

}
