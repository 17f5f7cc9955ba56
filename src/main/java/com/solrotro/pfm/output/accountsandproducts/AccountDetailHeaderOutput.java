/*
 * Header data for an account detail screen, two rows of left and right text plus a currency, that
 * can be parceled and copied through clone. writeToParcel and the Parcel constructor keep the
 * order base state, first row, second row, currency.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class AccountDetailHeaderOutput extends BaseGsonOutput implements Parcelable, Cloneable {
	public String firstRowLeft;
	public String firstRowRight;
	public String secondRowLeft;
	public String secondRowRight;
	public String currency;

	/**
	 * Returns clone() as a plain Object, so callers must cast it. If clone throws
	 * CloneNotSupportedException, the caller gets null and has to check for it.
	 */
	public Object getClone() {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base state is written first, matching the readFromParcel call at the start of the
		// constructor.
		super.writeToParcel(dest);
		dest.writeString(this.firstRowLeft);
		dest.writeString(this.firstRowRight);
		dest.writeString(this.secondRowLeft);
		dest.writeString(this.secondRowRight);
		dest.writeString(this.currency);
	}

	public AccountDetailHeaderOutput() {}

	protected AccountDetailHeaderOutput(Parcel in) {
		super.readFromParcel(in);
		this.firstRowLeft = in.readString();
		this.firstRowRight = in.readString();
		this.secondRowLeft = in.readString();
		this.secondRowRight = in.readString();
		this.currency = in.readString();
	}

	public static final Creator<AccountDetailHeaderOutput> CREATOR = new Creator<AccountDetailHeaderOutput>() {
		public AccountDetailHeaderOutput createFromParcel(Parcel source) {
			return new AccountDetailHeaderOutput(source);
		}

		public AccountDetailHeaderOutput[] newArray(int size) {
			return new AccountDetailHeaderOutput[size];
		}
	};
}
