/*
 * Wraps the list of invoice amount types so it can pass through an Android Parcel, written with
 * writeList on one side and read with readList on the other.
 */
package com.solrotro.pfm.output.payments.billpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class InvoiceAmountTypeContainerMobileOutput extends BaseGsonOutput
		implements Parcelable {

	public List<InvoiceAmountTypeMobileOutput> amountTypes;

	public static final Creator<InvoiceAmountTypeContainerMobileOutput> CREATOR = new Creator<InvoiceAmountTypeContainerMobileOutput>() {
		@Override
		public InvoiceAmountTypeContainerMobileOutput createFromParcel(
				Parcel in) {
			return new InvoiceAmountTypeContainerMobileOutput(in);
		}

		@Override
		public InvoiceAmountTypeContainerMobileOutput[] newArray(int size) {
			return new InvoiceAmountTypeContainerMobileOutput[size];
		}
	};

	public static Creator<InvoiceAmountTypeContainerMobileOutput> getCreator() {
		return CREATOR;
	}

	protected InvoiceAmountTypeContainerMobileOutput(Parcel in) {
		// readList appends to the list it is given, so a fresh list is made first. A list that was
		// null when written comes back empty, not null.
		this.amountTypes = new ArrayList<InvoiceAmountTypeMobileOutput>();
		in.readList(this.amountTypes,
				InvoiceAmountTypeMobileOutput.class.getClassLoader());
	}

	public InvoiceAmountTypeContainerMobileOutput() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This single list is the whole parcel payload.
		dest.writeList(this.amountTypes);
	}
}
