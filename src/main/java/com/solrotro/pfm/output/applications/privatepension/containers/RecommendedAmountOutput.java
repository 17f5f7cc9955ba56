package com.solrotro.pfm.output.applications.privatepension.containers;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class RecommendedAmountOutput extends BaseGsonOutput implements Parcelable {

	public String currency;

	public BigDecimal recommendedAmount;

	public BigDecimal minLimit;

	public BigDecimal maxLimit;

	public String getCurrency() {
		return currency;
	}

	public BigDecimal getRecommendedAmount() {
		return recommendedAmount;
	}

	public BigDecimal getMinLimit() {
		return minLimit;
	}

	public BigDecimal getMaxLimit() {
		return maxLimit;
	}

	public RecommendedAmountOutput() {
	}

	protected RecommendedAmountOutput(Parcel in) {
		super.readFromParcel(in);
		this.currency = in.readString();
		this.recommendedAmount = (BigDecimal) in.readSerializable();
		this.minLimit = (BigDecimal) in.readSerializable();
		this.maxLimit = (BigDecimal) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out);
		out.writeString(this.currency);
		out.writeSerializable(this.recommendedAmount);
		out.writeSerializable(this.minLimit);
		out.writeSerializable(this.maxLimit);
	}

	public static final Parcelable.Creator<RecommendedAmountOutput> CREATOR = new Parcelable.Creator<RecommendedAmountOutput>() {
		@Override
		public RecommendedAmountOutput createFromParcel(Parcel in) {
			return new RecommendedAmountOutput(in);
		}

		@Override
		public RecommendedAmountOutput[] newArray(int size) {
			return new RecommendedAmountOutput[size];
		}
	};
}
