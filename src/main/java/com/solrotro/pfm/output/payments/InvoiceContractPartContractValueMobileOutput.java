/*
 * Holds one choosable value of a contract part, with its display text and item value, and lets it
 * travel through an Android Parcel so a list of them can be nested inside
 * InvoiceContractPartMobileOutput. The parcel constructor reads the two strings in the same order
 * that writeToParcel writes them.
 */
package com.solrotro.pfm.output.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class InvoiceContractPartContractValueMobileOutput extends BaseGsonOutput implements
		SelectableTextItem, Parcelable {

	public String dataValueText;
	public String itemValue;

	@Override
	public String getTextItemToShow() {
		return dataValueText;
	}

	/**
	 * Returns a constant false, so no selection state is kept on this object.
	 */
	@Override
	public boolean isSelected() {
		return false;
	}

	public static final Creator<InvoiceContractPartContractValueMobileOutput> CREATOR = new Creator<InvoiceContractPartContractValueMobileOutput>() {
		@Override
		public InvoiceContractPartContractValueMobileOutput createFromParcel(
				Parcel in) {
			return new InvoiceContractPartContractValueMobileOutput(in);
		}

		@Override
		public InvoiceContractPartContractValueMobileOutput[] newArray(int size) {
			return new InvoiceContractPartContractValueMobileOutput[size];
		}
	};

	public static Creator<InvoiceContractPartContractValueMobileOutput> getCreator() {
		return CREATOR;
	}

	/**
	 * The order must stay dataValueText then itemValue on both sides; swapping only one side would
	 * put each string into the other field.
	 */
	protected InvoiceContractPartContractValueMobileOutput(Parcel in) {
		this.dataValueText = in.readString();
		this.itemValue = in.readString();
	}

	public InvoiceContractPartContractValueMobileOutput() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.dataValueText);
		dest.writeString(this.itemValue);
	}
}
