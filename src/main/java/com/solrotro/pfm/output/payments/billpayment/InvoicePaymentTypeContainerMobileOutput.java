/*
 * Wraps the list of invoice payment types so it can cross an Android Parcel. writeToParcel writes
 * the list, and the Parcel constructor, reached through CREATOR or getCreator, rebuilds it.
 */
package com.solrotro.pfm.output.payments.billpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class InvoicePaymentTypeContainerMobileOutput extends BaseGsonOutput implements Parcelable {
	public List<InvoicePaymentTypeMobileOutput> paymentTypes;
	
	public static final Parcelable.Creator<InvoicePaymentTypeContainerMobileOutput> CREATOR = new Parcelable.Creator<InvoicePaymentTypeContainerMobileOutput>() {
		public InvoicePaymentTypeContainerMobileOutput createFromParcel(Parcel in) {
			return new InvoicePaymentTypeContainerMobileOutput(in);
		}

		public InvoicePaymentTypeContainerMobileOutput[] newArray(int size) {
			return new InvoicePaymentTypeContainerMobileOutput[size];
		}
	};

	protected InvoicePaymentTypeContainerMobileOutput(Parcel in) {
		// readList adds into an existing list, so an empty ArrayList is created first. The element
		// class loader lets each entry be recreated through InvoicePaymentTypeMobileOutput's own
		// CREATOR.
		paymentTypes= new ArrayList<InvoicePaymentTypeMobileOutput>();
		in.readList(paymentTypes,InvoicePaymentTypeMobileOutput.class.getClassLoader());
	}

	public InvoicePaymentTypeContainerMobileOutput() {
	}
	
	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(paymentTypes);
	}

	public static Parcelable.Creator<InvoicePaymentTypeContainerMobileOutput> getCreator() {
		return CREATOR;
	}
	
	
}
