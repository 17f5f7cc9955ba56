package com.solrotro.pfm.output.deeplinking;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;

public class DeeplinkHubDataOutput extends BaseGsonOutput implements Parcelable {

	public String installmentCreditApplicationHubOutput;

	public DeeplinkHubDataOutput() {
	}

	protected DeeplinkHubDataOutput(Parcel in) {
		super.readFromParcel(in);
		this.installmentCreditApplicationHubOutput = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeString(this.installmentCreditApplicationHubOutput);
	}

	public static final Parcelable.Creator<DeeplinkHubDataOutput> CREATOR = new Parcelable.Creator<DeeplinkHubDataOutput>() {
		@Override
		public DeeplinkHubDataOutput createFromParcel(Parcel source) {
			return new DeeplinkHubDataOutput(source);
		}

		@Override
		public DeeplinkHubDataOutput[] newArray(int size) {
			return new DeeplinkHubDataOutput[size];
		}
	};

}
