package com.solrotro.pfm.output.investments.stock;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;
import com.google.gson.Gson;

public class StocksCashFlowAndClearingDetailContainerMobileOuput extends BaseGsonOutput implements Parcelable {

	public boolean hasNoInvestmentAccount;

	public StocksCashFlowMobileOutput cashFlowMobileOutput;

	public StocksClearingDetailMobileOutput clearingDetailMobileOutput;

	public StocksCashFlowAndClearingDetailContainerMobileOuput() {
	}

	protected StocksCashFlowAndClearingDetailContainerMobileOuput(Parcel in) {
		super.readFromParcel(in);
		this.hasNoInvestmentAccount = in.readByte() != 0;
		// The two tabs' beans travel as their JSON.
		this.cashFlowMobileOutput = new Gson().fromJson(in.readString(), StocksCashFlowMobileOutput.class);
		this.clearingDetailMobileOutput = new Gson().fromJson(in.readString(), StocksClearingDetailMobileOutput.class);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeByte(this.hasNoInvestmentAccount ? (byte) 1 : (byte) 0);
		dest.writeString(new Gson().toJson(this.cashFlowMobileOutput));
		dest.writeString(new Gson().toJson(this.clearingDetailMobileOutput));
	}

	public static final Parcelable.Creator<StocksCashFlowAndClearingDetailContainerMobileOuput> CREATOR = new Parcelable.Creator<StocksCashFlowAndClearingDetailContainerMobileOuput>() {
		@Override
		public StocksCashFlowAndClearingDetailContainerMobileOuput createFromParcel(Parcel source) {
			return new StocksCashFlowAndClearingDetailContainerMobileOuput(source);
		}

		@Override
		public StocksCashFlowAndClearingDetailContainerMobileOuput[] newArray(int size) {
			return new StocksCashFlowAndClearingDetailContainerMobileOuput[size];
		}
	};

}
