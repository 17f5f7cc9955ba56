package com.solrotro.pfm.output.investments.currencyhedged.rates;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileOutput;

public class CurrencyHedgedDepositAccountCalculateRateMobileOutput extends ETimeDepositAccountCalculateRateMobileOutput implements Parcelable {

	public CurrencyHedgedDepositAccountCalculateRateMobileOutput() {
	}

	protected CurrencyHedgedDepositAccountCalculateRateMobileOutput(Parcel in) {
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

	public static final Parcelable.Creator<CurrencyHedgedDepositAccountCalculateRateMobileOutput> CREATOR = new Parcelable.Creator<CurrencyHedgedDepositAccountCalculateRateMobileOutput>() {
		@Override
		public CurrencyHedgedDepositAccountCalculateRateMobileOutput createFromParcel(Parcel in) {
			return new CurrencyHedgedDepositAccountCalculateRateMobileOutput(in);
		}

		@Override
		public CurrencyHedgedDepositAccountCalculateRateMobileOutput[] newArray(int size) {
			return new CurrencyHedgedDepositAccountCalculateRateMobileOutput[size];
		}
	};
}
