/*
 * Wraps a list of pending provision rows together with a total and a no-data flag, and parcels
 * them in the order list, total, flag. Each list element is written through its own writeToParcel
 * and rebuilt with that element type's CREATOR, so the element class decides the per-row layout.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class FirmPendingProvisionMobileModelOutput extends BaseGsonOutput implements Parcelable {

	public List<FirmPendingProvisionMobileOutput> pendingList;
	public BigDecimal totalAmount;
	public boolean noDataInfo;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(pendingList);
		// Parcel has no direct writer for BigDecimal, so the total goes through Java
		// serialization; a null total reads back as null.
		dest.writeSerializable(totalAmount);
		dest.writeByte((byte) (noDataInfo ? 1 : 0));
	}

	public FirmPendingProvisionMobileModelOutput() {
	}

	protected FirmPendingProvisionMobileModelOutput(Parcel in) {
		// A list written as null by writeTypedList comes back as null here, not as an empty list.
		pendingList = in.createTypedArrayList(FirmPendingProvisionMobileOutput.CREATOR);
		totalAmount = (BigDecimal) in.readSerializable();
		noDataInfo = in.readByte() != 0;
	}

	public static final Parcelable.Creator<FirmPendingProvisionMobileModelOutput> CREATOR = new Parcelable.Creator<FirmPendingProvisionMobileModelOutput>() {
		@Override
		public FirmPendingProvisionMobileModelOutput createFromParcel(Parcel in) {
			return new FirmPendingProvisionMobileModelOutput(in);
		}

		@Override
		public FirmPendingProvisionMobileModelOutput[] newArray(int size) {
			return new FirmPendingProvisionMobileModelOutput[size];
		}
	};
}
