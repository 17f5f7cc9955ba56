/*
 * Carries the account and branch passed to the account activities page, its header data and a
 * transfer output, and supports Parcel transport and copying. writeToParcel writes the base
 * fields, then passedAccount, passedBranch and headerData. The Parcel constructor reads them back
 * in that exact order, so any added field must go into both at the same position.
 */
package com.solrotro.android.common.pageinitializationparameters;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.pfm.output.accountsandproducts.AccountDetailHeaderOutput;

public class MyAccountActivitiesMobilePageOutput extends NavigationCommonBasePageOutput implements Cloneable, Parcelable
{
	public String passedAccount;
	public String passedBranch;
	public AccountDetailHeaderOutput headerData;
	public com.solrotro.pfm.output.accountsandproducts.KolasTransferMobileOutput kolasTransferMobileOutput;

	/**
	 * Object.clone gives a shallow copy, so headerData and the other references are shared with
	 * the original; null comes back only if clone throws CloneNotSupportedException.
	 */
	public Object getClone()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			return null;
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(this.passedAccount);
		dest.writeString(this.passedBranch);
		dest.writeParcelable(this.headerData, flags);
	}

	public MyAccountActivitiesMobilePageOutput()
	{
	}

	protected MyAccountActivitiesMobilePageOutput(Parcel in)
	{
		super(in);
		this.passedAccount = in.readString();
		this.passedBranch = in.readString();
		// headerData was written with writeParcelable, so it is read back with a class loader that
		// can load AccountDetailHeaderOutput.
		this.headerData = in.readParcelable(AccountDetailHeaderOutput.class.getClassLoader());
	}

	public static final Creator<MyAccountActivitiesMobilePageOutput> CREATOR = new Creator<MyAccountActivitiesMobilePageOutput>()
	{
		@Override
		public MyAccountActivitiesMobilePageOutput createFromParcel(Parcel source)
		{
			return new MyAccountActivitiesMobilePageOutput(source);
		}

		@Override
		public MyAccountActivitiesMobilePageOutput[] newArray(int size)
		{
			return new MyAccountActivitiesMobilePageOutput[size];
		}
	};
}
