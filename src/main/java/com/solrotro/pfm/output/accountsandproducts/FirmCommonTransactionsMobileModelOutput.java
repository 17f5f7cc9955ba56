/*
 * Wraps a list of FirmCommonTransactionsMobileOutput entries with two boolean flags and parcels
 * them. Each flag is written as one byte and read back as true for any nonzero value. The list
 * follows through writeTypedList and is rebuilt with the entry type's CREATOR.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class FirmCommonTransactionsMobileModelOutput extends BaseGsonOutput implements Parcelable {

	public boolean hideDownload;

	public boolean noData;

	public List<FirmCommonTransactionsMobileOutput> activityList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The two flag bytes come first and in this order. Swapping them here without swapping the
		// reads would exchange hideDownload and noData.
		dest.writeByte(this.hideDownload ? (byte) 1 : (byte) 0);
		dest.writeByte(this.noData ? (byte) 1 : (byte) 0);
		dest.writeTypedList(this.activityList);
	}

	public FirmCommonTransactionsMobileModelOutput() {
	}

	protected FirmCommonTransactionsMobileModelOutput(Parcel in) {
		this.hideDownload = in.readByte() != 0;
		this.noData = in.readByte() != 0;
		this.activityList = in.createTypedArrayList(FirmCommonTransactionsMobileOutput.CREATOR);
	}

	public static final Parcelable.Creator<FirmCommonTransactionsMobileModelOutput> CREATOR = new Parcelable.Creator<FirmCommonTransactionsMobileModelOutput>() {
		@Override
		public FirmCommonTransactionsMobileModelOutput createFromParcel(Parcel source) {
			return new FirmCommonTransactionsMobileModelOutput(source);
		}

		@Override
		public FirmCommonTransactionsMobileModelOutput[] newArray(int size) {
			return new FirmCommonTransactionsMobileModelOutput[size];
		}
	};
}
