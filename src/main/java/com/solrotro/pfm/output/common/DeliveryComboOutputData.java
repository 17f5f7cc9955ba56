package com.solrotro.pfm.output.common;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryComboOutputData extends ComboOutputData implements Parcelable {

	public boolean allowed;

	public String nonAllowedReasonMessage;

	public DeliveryComboOutputData() {
	}

	protected DeliveryComboOutputData(Parcel in) {
		super.readFromParcel(in);
		this.allowed = in.readByte() != 0;
		this.displayValue = in.readString();
		this.nonAllowedReasonMessage = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeByte(this.allowed ? (byte) 1 : (byte) 0);
		dest.writeString(this.displayValue);
		dest.writeString(this.nonAllowedReasonMessage);
	}

	public static final Parcelable.Creator<DeliveryComboOutputData> CREATOR = new Parcelable.Creator<DeliveryComboOutputData>() {
		@Override
		public DeliveryComboOutputData createFromParcel(Parcel source) {
			return new DeliveryComboOutputData(source);
		}

		@Override
		public DeliveryComboOutputData[] newArray(int size) {
			return new DeliveryComboOutputData[size];
		}
	};

}
