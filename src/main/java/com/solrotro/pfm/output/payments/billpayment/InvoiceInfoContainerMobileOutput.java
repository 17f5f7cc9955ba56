/*
 * Wraps the invoice info list so it can pass through an Android Parcel, written with writeList and
 * read back with readList into a new list.
 */
package com.solrotro.pfm.output.payments.billpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class InvoiceInfoContainerMobileOutput extends BaseGsonOutput
		implements Parcelable {

	public List<InvoiceInfoMobileOutput> invoiceList;

	public static final Creator<InvoiceInfoContainerMobileOutput> CREATOR = new Creator<InvoiceInfoContainerMobileOutput>() {
		@Override
		public InvoiceInfoContainerMobileOutput createFromParcel(Parcel in) {
			return new InvoiceInfoContainerMobileOutput(in);
		}

		@Override
		public InvoiceInfoContainerMobileOutput[] newArray(int size) {
			return new InvoiceInfoContainerMobileOutput[size];
		}
	};

	public static Creator<InvoiceInfoContainerMobileOutput> getCreator() {
		return CREATOR;
	}

	protected InvoiceInfoContainerMobileOutput(Parcel in) {
		// A fresh list is needed because readList appends. Elements are looked up with the class
		// loader of InvoiceInfoMobileOutput, and a list that was null when written comes back
		// empty.
		this.invoiceList = new ArrayList<InvoiceInfoMobileOutput>();
		in.readList(this.invoiceList,
				InvoiceInfoMobileOutput.class.getClassLoader());
	}

	public InvoiceInfoContainerMobileOutput() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(this.invoiceList);
	}
}
