/*
 * Wraps the list of invoice firms so it can pass through an Android Parcel. Each
 * InvoiceFirmMobileOutput is written by writeList and rebuilt through its own CREATOR, which in
 * turn rebuilds its nested contract part.
 */
package com.solrotro.pfm.output.payments.billpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;

import java.util.ArrayList;
import java.util.List;

public class InvoiceFirmsMobileContainerOutput extends BaseGsonOutput
		implements Parcelable {

	public List<InvoiceFirmMobileOutput> firms;

	public static final Creator<InvoiceFirmsMobileContainerOutput> CREATOR = new Creator<InvoiceFirmsMobileContainerOutput>() {
		@Override
		public InvoiceFirmsMobileContainerOutput createFromParcel(Parcel in) {
			return new InvoiceFirmsMobileContainerOutput(in);
		}

		@Override
		public InvoiceFirmsMobileContainerOutput[] newArray(int size) {
			return new InvoiceFirmsMobileContainerOutput[size];
		}
	};

	public static Creator<InvoiceFirmsMobileContainerOutput> getCreator() {
		return CREATOR;
	}

	protected InvoiceFirmsMobileContainerOutput(Parcel in) {
		// readList appends to the list it is given, so a new list is made first. A firms list that
		// was null when written comes back as an empty list.
		this.firms = new ArrayList<InvoiceFirmMobileOutput>();
		in.readList(this.firms,
				InvoiceFirmMobileOutput.class.getClassLoader());
	}

	public InvoiceFirmsMobileContainerOutput() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(this.firms);
	}
}
