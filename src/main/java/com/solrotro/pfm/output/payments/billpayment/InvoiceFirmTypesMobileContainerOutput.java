/*
 * Carries the firm types for invoice payment, along with three account and card containers, a
 * no-account flag, and lists of invoice and contract types. Only firmTypes is written to and read
 * from a Parcel. Every other field of an object rebuilt through CREATOR keeps its default, null or
 * false. The parcel constructor fills a new list because readList appends to it.
 */
package com.solrotro.pfm.output.payments.billpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.util.ArrayList;
import java.util.List;

public class InvoiceFirmTypesMobileContainerOutput extends BaseGsonOutput
		implements Parcelable {

	/**
	 * These three containers and the flag are not part of the parcel payload, so writeToParcel
	 * followed by CREATOR drops them.
	 */
	public AccountCardMobileContainerOutput firstAccountsAndCardsContainer;
	public AccountCardMobileContainerOutput secondAccountsAndCardsContainer;
	public AccountCardMobileContainerOutput thirdAccountsAndCardsContainer;
	public boolean hasNoAvailableAccount;

	public List<InvoiceFirmTypesMobileOutput> firmTypes;
	/** Asked with a firm: its invoice types; asked with an invoice type too: its contract types. */
	public List<com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput> invoiceTypesList;
	public List<com.solrotro.pfm.output.payments.InvoiceContractTypeMobileOutput> contractTypesList;

	public static final Creator<InvoiceFirmTypesMobileContainerOutput> CREATOR = new Creator<InvoiceFirmTypesMobileContainerOutput>() {
		@Override
		public InvoiceFirmTypesMobileContainerOutput createFromParcel(Parcel in) {
			return new InvoiceFirmTypesMobileContainerOutput(in);
		}

		@Override
		public InvoiceFirmTypesMobileContainerOutput[] newArray(int size) {
			return new InvoiceFirmTypesMobileContainerOutput[size];
		}
	};

	public static Creator<InvoiceFirmTypesMobileContainerOutput> getCreator() {
		return CREATOR;
	}

	protected InvoiceFirmTypesMobileContainerOutput(Parcel in) {
		this.firmTypes = new ArrayList<InvoiceFirmTypesMobileOutput>();
		in.readList(this.firmTypes,
				InvoiceFirmTypesMobileOutput.class.getClassLoader());
	}

	public InvoiceFirmTypesMobileContainerOutput() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each element is written through writeList and comes back through
		// InvoiceFirmTypesMobileOutput.CREATOR, found with its class loader.
		dest.writeList(this.firmTypes);
	}
}
