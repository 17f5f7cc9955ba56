package com.solrotro.pfm.input.application;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

/**
 * Token device data sent with public requests: the device id, the encrypted customer number,
 * the one-time password with its event counter and the remember-me choice. All start null.
 */
public class TokenizationInfoInput extends BaseGsonInput implements Parcelable {

	public String deviceId;

	public String encryptedUserCustomerNum;

	public String otp;

	public BigDecimal eventCounter;

	public String rememberMe;

	public TokenizationInfoInput() {
	}

	protected TokenizationInfoInput(Parcel in) {
		this.deviceId = in.readString();
		this.encryptedUserCustomerNum = in.readString();
		this.otp = in.readString();
		this.eventCounter = (BigDecimal) in.readSerializable();
		this.rememberMe = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.deviceId);
		dest.writeString(this.encryptedUserCustomerNum);
		dest.writeString(this.otp);
		dest.writeSerializable(this.eventCounter);
		dest.writeString(this.rememberMe);
	}

	public static final Parcelable.Creator<TokenizationInfoInput> CREATOR = new Parcelable.Creator<TokenizationInfoInput>() {
		@Override
		public TokenizationInfoInput createFromParcel(Parcel source) {
			return new TokenizationInfoInput(source);
		}

		@Override
		public TokenizationInfoInput[] newArray(int size) {
			return new TokenizationInfoInput[size];
		}
	};
}
