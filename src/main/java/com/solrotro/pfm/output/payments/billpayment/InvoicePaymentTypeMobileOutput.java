/*
 * One selectable invoice payment type that can be sent through an Android Parcel. Both directions
 * handle the base class state first, then itemValue, explanation, selected and code. The read
 * order in the Parcel constructor must therefore stay identical to the write order.
 */
package com.solrotro.pfm.output.payments.billpayment;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonOutput;

public class InvoicePaymentTypeMobileOutput extends BaseGsonOutput implements Parcelable{
	public String itemValue;
	public String explanation;
	public boolean selected;
	public String code;

	public InvoicePaymentTypeMobileOutput() {
	}

	protected InvoicePaymentTypeMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.itemValue = in.readString();
		this.explanation = in.readString();
		// The flag travels as a single byte: true is written as 1, and any non-zero byte reads
		// back as true.
		this.selected = in.readByte() != 0;
		this.code = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out);
		out.writeString(this.itemValue);
		out.writeString(this.explanation);
		out.writeByte(this.selected ? (byte) 1 : (byte) 0);
		out.writeString(this.code);
	}

	public static final Parcelable.Creator<InvoicePaymentTypeMobileOutput> CREATOR = new Parcelable.Creator<InvoicePaymentTypeMobileOutput>() {
		@Override
		public InvoicePaymentTypeMobileOutput createFromParcel(Parcel in) {
			return new InvoicePaymentTypeMobileOutput(in);
		}

		@Override
		public InvoicePaymentTypeMobileOutput[] newArray(int size) {
			return new InvoicePaymentTypeMobileOutput[size];
		}
	};
}
