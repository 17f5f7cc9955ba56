/*
 * Holds one firm type: its group codes, group name and item value. The class is parcelable so a
 * list of them can pass inside InvoiceFirmTypesMobileContainerOutput.
 */
package com.solrotro.pfm.output.payments.billpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class InvoiceFirmTypesMobileOutput extends BaseGsonOutput implements
		Parcelable {

	public String subGroupCode;
	public String mainGroupCode;
	public String subGroupName;
	public String itemValue;

	public static final Creator<InvoiceFirmTypesMobileOutput> CREATOR = new Creator<InvoiceFirmTypesMobileOutput>() {
		@Override
		public InvoiceFirmTypesMobileOutput createFromParcel(Parcel in) {
			return new InvoiceFirmTypesMobileOutput(in);
		}

		@Override
		public InvoiceFirmTypesMobileOutput[] newArray(int size) {
			return new InvoiceFirmTypesMobileOutput[size];
		}
	};

	public static Creator<InvoiceFirmTypesMobileOutput> getCreator() {
		return CREATOR;
	}

	/**
	 * Reads the four strings in the order writeToParcel writes them: subGroupCode, mainGroupCode,
	 * subGroupName, itemValue. A new field must be added at the same place on both sides, or the
	 * later strings shift into the wrong fields.
	 */
	protected InvoiceFirmTypesMobileOutput(Parcel in) {
		this.subGroupCode = in.readString();
		this.mainGroupCode = in.readString();
		this.subGroupName = in.readString();
		this.itemValue = in.readString();
	}

	public InvoiceFirmTypesMobileOutput() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.subGroupCode);
		dest.writeString(this.mainGroupCode);
		dest.writeString(this.subGroupName);
		dest.writeString(this.itemValue);
	}
}
