package com.solrotro.pfm.output.common;

import android.os.Parcelable;
import android.os.Parcel;

public class CustomerComboOutputData extends ComboOutputData implements Parcelable {

	public CustomerComboOutputData() {
	}

	protected CustomerComboOutputData(Parcel in) {
		super(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
	}

	public static final Parcelable.Creator<CustomerComboOutputData> CREATOR = new Parcelable.Creator<CustomerComboOutputData>() {
		@Override
		public CustomerComboOutputData createFromParcel(Parcel in) {
			return new CustomerComboOutputData(in);
		}

		@Override
		public CustomerComboOutputData[] newArray(int size) {
			return new CustomerComboOutputData[size];
		}
	};
}
