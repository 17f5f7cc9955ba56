package com.solrotro.pfm.output.accountsandproducts.pension;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;

public class PensionInfoHubMenuMobileOutput extends BaseGsonOutput implements Parcelable {

	public PensionInfoHubMenuMobileOutput() {
	}

	protected PensionInfoHubMenuMobileOutput(Parcel in) {
		super.readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
	}

	public static final Parcelable.Creator<PensionInfoHubMenuMobileOutput> CREATOR = new Parcelable.Creator<PensionInfoHubMenuMobileOutput>() {
		@Override
		public PensionInfoHubMenuMobileOutput createFromParcel(Parcel source) {
			return new PensionInfoHubMenuMobileOutput(source);
		}

		@Override
		public PensionInfoHubMenuMobileOutput[] newArray(int size) {
			return new PensionInfoHubMenuMobileOutput[size];
		}
	};

}
