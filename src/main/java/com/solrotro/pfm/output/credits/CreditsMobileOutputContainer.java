/*
 * Holds the credit account list with summary counts, a total debt and flags, and passes it between
 * Android components as a Parcelable. Unlike the list items, it parcels its BaseGsonOutput part
 * first through super.writeToParcel and super.readFromParcel. The list follows, rebuilt through
 * the item class's CREATOR.
 */
package com.solrotro.pfm.output.credits;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

/**
 * Credit list plus summary. The parcel order is: base part, list, three flags, two counts, totalDebt,
 * currency, selectedItem. Reads and writes must keep this order.
 */
public class CreditsMobileOutputContainer extends BaseGsonOutput implements Parcelable {

	public List<CreditAccountsListMobileOutput> listCreditAccounts;
	public boolean hasNoAvailableRecord;
	public boolean hasCredit;
	public boolean hasFlexi;
	public String creditAccountsCount;
	public String productCount;
	public BigDecimal totalDebt;
	public boolean selectedItem = false;
	public String totalDebtCurrency;

	public CreditsMobileOutputContainer() {
		super();
	}

	public static final Parcelable.Creator<CreditsMobileOutputContainer> CREATOR = new Parcelable.Creator<CreditsMobileOutputContainer>() {

		@Override
		public CreditsMobileOutputContainer createFromParcel(Parcel source) {
			return new CreditsMobileOutputContainer(source);
		}

		@Override
		public CreditsMobileOutputContainer[] newArray(int size) {
			return new CreditsMobileOutputContainer[size];
		}
	};

	protected CreditsMobileOutputContainer(Parcel in) {
		super.readFromParcel(in);
		// Each item is rebuilt by CreditAccountsListMobileOutput.CREATOR, so item fields that
		// class leaves out of its parcel come back with defaults.
		this.listCreditAccounts = in.createTypedArrayList(CreditAccountsListMobileOutput.CREATOR);
		// Each boolean travels as one byte; true is written as 1 and false as 0, and any nonzero
		// byte reads back as true.
		this.hasNoAvailableRecord = in.readByte() != 0;
		this.hasCredit = in.readByte() != 0;
		this.hasFlexi = in.readByte() != 0;
		this.creditAccountsCount = in.readString();
		this.productCount = in.readString();
		// Read through Java serialization and cast back, matching writeSerializable on the write
		// side.
		this.totalDebt = (BigDecimal) in.readSerializable();
		this.totalDebtCurrency = in.readString();
		this.selectedItem = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writing the base part first lets the constructor's super.readFromParcel find it at the
		// start of the parcel.
		super.writeToParcel(dest);
		dest.writeTypedList(this.listCreditAccounts);
		dest.writeByte(this.hasNoAvailableRecord ? (byte) 1 : (byte) 0);
		dest.writeByte(this.hasCredit ? (byte) 1 : (byte) 0);
		dest.writeByte(this.hasFlexi ? (byte) 1 : (byte) 0);
		dest.writeString(this.creditAccountsCount);
		dest.writeString(this.productCount);
		// Unlike the items' amounts, which travel as DecimalParser strings, totalDebt is parcelled
		// through Java serialization.
		dest.writeSerializable(totalDebt);
		dest.writeString(this.totalDebtCurrency);
		dest.writeByte(this.selectedItem ? (byte) 1 : (byte) 0);
	}

}
