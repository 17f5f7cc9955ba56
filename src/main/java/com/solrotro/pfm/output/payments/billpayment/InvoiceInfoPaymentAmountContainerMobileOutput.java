/*
 * Wraps a list of payment-amount entries so the whole list can be passed through an Android
 * Parcel. writeToParcel writes the list, and the Parcel constructor rebuilds it. CREATOR, which
 * getCreator also returns, is how Android reaches that constructor.
 */
package com.solrotro.pfm.output.payments.billpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class InvoiceInfoPaymentAmountContainerMobileOutput extends BaseGsonOutput implements Parcelable {
	public List<InvoiceInfoPaymentAmountMobileOutput> paymentAmounts;
	
	public static final Parcelable.Creator<InvoiceInfoPaymentAmountContainerMobileOutput> CREATOR = new Parcelable.Creator<InvoiceInfoPaymentAmountContainerMobileOutput>() {
		public InvoiceInfoPaymentAmountContainerMobileOutput createFromParcel(Parcel in) {
			return new InvoiceInfoPaymentAmountContainerMobileOutput(in);
		}

		public InvoiceInfoPaymentAmountContainerMobileOutput[] newArray(int size) {
			return new InvoiceInfoPaymentAmountContainerMobileOutput[size];
		}
	};

	protected InvoiceInfoPaymentAmountContainerMobileOutput(Parcel in) {
		// readList appends into the list it is given, so a fresh ArrayList is made first. The
		// element class loader lets each entry be rebuilt as InvoiceInfoPaymentAmountMobileOutput.
		paymentAmounts= new ArrayList<InvoiceInfoPaymentAmountMobileOutput>();
		in.readList(paymentAmounts,InvoiceInfoPaymentAmountMobileOutput.class.getClassLoader());
	}

	public InvoiceInfoPaymentAmountContainerMobileOutput() {
	}
	
	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(paymentAmounts);
	}

	public static Parcelable.Creator<InvoiceInfoPaymentAmountContainerMobileOutput> getCreator() {
		return CREATOR;
	}
	
}
