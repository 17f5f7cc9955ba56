package com.solrotro.pfm.output.investments.etimedepositaccount.rates;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountCalculateRateMobileOutput extends BaseGsonOutput implements Parcelable {

	public String dueMinPeriodNum;

	public String interestRate;

	public String dueDate;

	public String totalInterestAmount;

	public String totalStoppageAmount;

	public String netInterestAmount;

	public String lastAmount;

	public String campName;

	public ETimeDepositAccountCalculateRateMobileOutput() {
	}

	protected ETimeDepositAccountCalculateRateMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.dueMinPeriodNum = in.readString();
		this.interestRate = in.readString();
		this.dueDate = in.readString();
		this.totalInterestAmount = in.readString();
		this.totalStoppageAmount = in.readString();
		this.netInterestAmount = in.readString();
		this.lastAmount = in.readString();
		this.campName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeString(this.dueMinPeriodNum);
		dest.writeString(this.interestRate);
		dest.writeString(this.dueDate);
		dest.writeString(this.totalInterestAmount);
		dest.writeString(this.totalStoppageAmount);
		dest.writeString(this.netInterestAmount);
		dest.writeString(this.lastAmount);
		dest.writeString(this.campName);
	}

	public static final Parcelable.Creator<ETimeDepositAccountCalculateRateMobileOutput> CREATOR = new Parcelable.Creator<ETimeDepositAccountCalculateRateMobileOutput>() {
		@Override
		public ETimeDepositAccountCalculateRateMobileOutput createFromParcel(Parcel source) {
			return new ETimeDepositAccountCalculateRateMobileOutput(source);
		}

		@Override
		public ETimeDepositAccountCalculateRateMobileOutput[] newArray(int size) {
			return new ETimeDepositAccountCalculateRateMobileOutput[size];
		}
	};

}
