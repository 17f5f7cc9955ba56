/*
 * Pairs five BigDecimal totals with a list of CardPackageInfoMobileOutput entries and parcels
 * both. The totals are written first as Serializable values and the list last through
 * writeTypedList, and the Parcel constructor reads them back in that order. Nothing here computes
 * the totals from the list; they are stored as received, so nothing keeps them equal to the sum of
 * the entries.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class CardPackageInfoWithTotalDebtMobileOutput extends BaseGsonOutput implements Parcelable {

	public BigDecimal eTotCurrentBalance;
	public BigDecimal eTotBalance;
	public BigDecimal eTotFrwDebtAmount;
	public BigDecimal eTotWaitingPaymentAmount;
	public BigDecimal eTotIntrAmount;
	public List<CardPackageInfoMobileOutput> packageList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(this.eTotCurrentBalance);
		dest.writeSerializable(this.eTotBalance);
		dest.writeSerializable(this.eTotFrwDebtAmount);
		dest.writeSerializable(this.eTotWaitingPaymentAmount);
		dest.writeSerializable(this.eTotIntrAmount);
		// Each entry writes itself, including its selection byte, so the selection state of the
		// list is kept across the Parcel.
		dest.writeTypedList(this.packageList);
	}

	public CardPackageInfoWithTotalDebtMobileOutput() {
	}

	protected CardPackageInfoWithTotalDebtMobileOutput(Parcel in) {
		this.eTotCurrentBalance = (BigDecimal) in.readSerializable();
		this.eTotBalance = (BigDecimal) in.readSerializable();
		this.eTotFrwDebtAmount = (BigDecimal) in.readSerializable();
		this.eTotWaitingPaymentAmount = (BigDecimal) in.readSerializable();
		this.eTotIntrAmount = (BigDecimal) in.readSerializable();
		// A null list, written as a -1 count, comes back as null here.
		this.packageList = in.createTypedArrayList(CardPackageInfoMobileOutput.CREATOR);
	}

	public static final Creator<CardPackageInfoWithTotalDebtMobileOutput> CREATOR = new Creator<CardPackageInfoWithTotalDebtMobileOutput>() {
		@Override
		public CardPackageInfoWithTotalDebtMobileOutput createFromParcel(Parcel source) {
			return new CardPackageInfoWithTotalDebtMobileOutput(source);
		}

		@Override
		public CardPackageInfoWithTotalDebtMobileOutput[] newArray(int size) {
			return new CardPackageInfoWithTotalDebtMobileOutput[size];
		}
	};
}
