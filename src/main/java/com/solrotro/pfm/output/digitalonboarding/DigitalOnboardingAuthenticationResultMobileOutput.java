package com.solrotro.pfm.output.digitalonboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class DigitalOnboardingAuthenticationResultMobileOutput extends BaseGsonOutput implements Parcelable {

	public boolean authenticationOk;

	public String message;

	public String screenCode;

	public static final Parcelable.Creator<DigitalOnboardingAuthenticationResultMobileOutput> CREATOR = new Parcelable.Creator<DigitalOnboardingAuthenticationResultMobileOutput>() {
		@Override
		public DigitalOnboardingAuthenticationResultMobileOutput createFromParcel(Parcel in) {
			DigitalOnboardingAuthenticationResultMobileOutput output = new DigitalOnboardingAuthenticationResultMobileOutput();
			output.authenticationOk = in.readInt() != 0;
			output.message = in.readString();
			output.screenCode = in.readString();
			return output;
		}

		@Override
		public DigitalOnboardingAuthenticationResultMobileOutput[] newArray(int size) {
			return new DigitalOnboardingAuthenticationResultMobileOutput[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(authenticationOk ? 1 : 0);
		out.writeString(message);
		out.writeString(screenCode);
	}
}
