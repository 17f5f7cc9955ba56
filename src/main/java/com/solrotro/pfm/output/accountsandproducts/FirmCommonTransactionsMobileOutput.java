/*
 * Holds one transaction row as thirteen text values plus one boolean, and copies it through an
 * Android Parcel so it can be passed wherever a Parcelable is needed. writeToParcel writes the
 * thirteen strings and then the flag in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Parcel stores no field names, so the two sequences
 * must stay in step or values land in the wrong fields.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class FirmCommonTransactionsMobileOutput extends BaseGsonOutput implements Parcelable {

	public String installmentDate;
	public String transactionDate;
	public String receiptNumber;
	public String merchantName;
	public String transactionText;
	public String referenceNo;
	/**
	 * Amounts are kept as strings, both raw and in separate formatted fields, so this class does
	 * no numeric parsing or formatting.
	 */
	public String trlAmount;
	public String transactionInterestAmount;
	public String trlAmountFormatted;
	public String billAmount;
	public String billAmountFormatted;
	public String rewardValue;
	public String rewardValueFormatted;
	/**
	 * Starts false for objects built with the no-argument constructor; a copy read from a parcel
	 * takes whatever byte was written.
	 */
	public boolean spendingFlag = false;
	
	public FirmCommonTransactionsMobileOutput() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; a string written as null reads
	 * back as null.
	 */
	protected FirmCommonTransactionsMobileOutput(Parcel in) {
		installmentDate = in.readString();
		transactionDate = in.readString();
		receiptNumber = in.readString();
		merchantName = in.readString();
		transactionText = in.readString();
		referenceNo = in.readString();
		trlAmount = in.readString();
		transactionInterestAmount = in.readString();
		trlAmountFormatted = in.readString();
		billAmount = in.readString();
		billAmountFormatted = in.readString();
		rewardValue = in.readString();
		rewardValueFormatted = in.readString();
		// The flag was written as a single byte, 1 for true and 0 for false; any non-zero byte
		// reads back as true.
		spendingFlag = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(installmentDate);
		dest.writeString(transactionDate);
		dest.writeString(receiptNumber);
		dest.writeString(merchantName);
		dest.writeString(transactionText);
		dest.writeString(referenceNo);
		dest.writeString(trlAmount);
		dest.writeString(transactionInterestAmount);
		dest.writeString(trlAmountFormatted);
		dest.writeString(billAmount);
		dest.writeString(billAmountFormatted);
		dest.writeString(rewardValue);
		dest.writeString(rewardValueFormatted);
		dest.writeByte((byte) (spendingFlag ? 1 : 0));
	}

	public static final Creator<FirmCommonTransactionsMobileOutput> CREATOR = new Creator<FirmCommonTransactionsMobileOutput>() {
		@Override
		public FirmCommonTransactionsMobileOutput createFromParcel(Parcel in) {
			return new FirmCommonTransactionsMobileOutput(in);
		}

		@Override
		public FirmCommonTransactionsMobileOutput[] newArray(int size) {
			return new FirmCommonTransactionsMobileOutput[size];
		}
	};
}
