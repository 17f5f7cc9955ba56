package com.solrotro.android.common.pageinitializationparameters;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.math.BigDecimal;

public class MultipleAccountAmountData extends BaseGsonOutput implements Parcelable {

	public TransAccountMobileOutput account;

	public BigDecimal amount;

	public TransAccountMobileOutput getAccount() {
		return account;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public MultipleAccountAmountData() {
	}

	public MultipleAccountAmountData(TransAccountMobileOutput account, BigDecimal amount) {
		this.account = account;
		this.amount = amount;
	}

	protected MultipleAccountAmountData(Parcel in) {
		super.readFromParcel(in);
		this.account = in.readParcelable(TransAccountMobileOutput.class.getClassLoader());
		this.amount = (BigDecimal) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out);
		out.writeParcelable(this.account, flags);
		out.writeSerializable(this.amount);
	}

	public static final Parcelable.Creator<MultipleAccountAmountData> CREATOR = new Parcelable.Creator<MultipleAccountAmountData>() {
		@Override
		public MultipleAccountAmountData createFromParcel(Parcel in) {
			return new MultipleAccountAmountData(in);
		}

		@Override
		public MultipleAccountAmountData[] newArray(int size) {
			return new MultipleAccountAmountData[size];
		}
	};
}
