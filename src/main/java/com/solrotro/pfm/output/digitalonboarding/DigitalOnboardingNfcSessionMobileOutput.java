package com.solrotro.pfm.output.digitalonboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.pfm.output.biometricvalidation.NFCSessionMobileOutput;

public class DigitalOnboardingNfcSessionMobileOutput extends NFCSessionMobileOutput {

	public boolean authenticationOk;

	public String screenCode;

	public String errorMessage;

	public static final Parcelable.Creator<DigitalOnboardingNfcSessionMobileOutput> CREATOR = new Parcelable.Creator<DigitalOnboardingNfcSessionMobileOutput>() {
		@Override
		public DigitalOnboardingNfcSessionMobileOutput createFromParcel(Parcel in) {
			DigitalOnboardingNfcSessionMobileOutput output = new DigitalOnboardingNfcSessionMobileOutput();
			output.readSession(in);
			output.authenticationOk = in.readInt() != 0;
			output.screenCode = in.readString();
			output.errorMessage = in.readString();
			return output;
		}

		@Override
		public DigitalOnboardingNfcSessionMobileOutput[] newArray(int size) {
			return new DigitalOnboardingNfcSessionMobileOutput[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(authenticationOk ? 1 : 0);
		out.writeString(screenCode);
		out.writeString(errorMessage);
	}
}
