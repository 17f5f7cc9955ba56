package com.solrotro.pfm.output.investments.etimedepositaccount.rates;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.ArrayList;
import java.util.List;

public class ETimeDepositAccountRatesContainerNwOutput extends BaseGsonOutput implements Parcelable {

	public List<String> rateGroupList;

	public ETimeDepositAccountRatesContainerNwOutput() {
	}

	protected ETimeDepositAccountRatesContainerNwOutput(Parcel in) {
		super.readFromParcel(in);
		this.rateGroupList = new ArrayList<String>();
		in.readList(this.rateGroupList, String.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeList(this.rateGroupList);
	}

	public static final Parcelable.Creator<ETimeDepositAccountRatesContainerNwOutput> CREATOR = new Parcelable.Creator<ETimeDepositAccountRatesContainerNwOutput>() {
		@Override
		public ETimeDepositAccountRatesContainerNwOutput createFromParcel(Parcel source) {
			return new ETimeDepositAccountRatesContainerNwOutput(source);
		}

		@Override
		public ETimeDepositAccountRatesContainerNwOutput[] newArray(int size) {
			return new ETimeDepositAccountRatesContainerNwOutput[size];
		}
	};

}
