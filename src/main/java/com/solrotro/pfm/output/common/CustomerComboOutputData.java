package com.solrotro.pfm.output.common;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonOutput;

public class CustomerComboOutputData extends BaseGsonOutput implements Parcelable {

	public String displayName;

	public CustomerComboOutputData() {
	}

	protected CustomerComboOutputData(Parcel in) {
		super.readFromParcel(in);
		this.displayName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out);
		out.writeString(this.displayName);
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
