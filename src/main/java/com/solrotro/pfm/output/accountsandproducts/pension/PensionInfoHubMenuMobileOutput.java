package com.solrotro.pfm.output.accountsandproducts.pension;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;

public class PensionInfoHubMenuMobileOutput extends BaseGsonOutput implements Parcelable {

	/** The pension contract whose operations the pension info hub offers. */
	public String contractItemValue;

	public PensionInfoHubMenuMobileOutput() {
	}

	public PensionInfoHubMenuMobileOutput(String contractItemValue) {
		this.contractItemValue = contractItemValue;
	}

	protected PensionInfoHubMenuMobileOutput(Parcel in) {
		super.readFromParcel(in);
		contractItemValue = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeString(contractItemValue);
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
