package com.solrotro.pfm.output.investments.etimedepositaccount.rates;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/**
 * A rate table: its amount groups (the columns) and its products (the rows, each with a rate a
 * group). Parcelled as its JSON.
 */
public class ETimeDepositAccountRatesContainerNwOutput extends BaseGsonOutput implements Parcelable {

	public List<ETimeDepositAccountRateGroupNwOutput> rateGroupList;

	public List<ETimeDepositAccountRateProductNwOutput> productList;

	public ETimeDepositAccountRatesContainerNwOutput() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(new com.google.gson.Gson().toJson(this));
	}

	public static final Parcelable.Creator<ETimeDepositAccountRatesContainerNwOutput> CREATOR = new Parcelable.Creator<ETimeDepositAccountRatesContainerNwOutput>() {
		@Override
		public ETimeDepositAccountRatesContainerNwOutput createFromParcel(Parcel source) {
			return new com.google.gson.Gson().fromJson(source.readString(), ETimeDepositAccountRatesContainerNwOutput.class);
		}

		@Override
		public ETimeDepositAccountRatesContainerNwOutput[] newArray(int size) {
			return new ETimeDepositAccountRatesContainerNwOutput[size];
		}
	};
}
