/*
 * One credit account row for the credit list, including display rows, amounts and cancel data,
 * that can cross Android components as a Parcelable. writeToParcel writes 22 strings in a fixed
 * order, and the Parcel constructor reads them back in that same order through CREATOR. The five
 * BigDecimal fields travel as strings through DecimalParser. Only part of the fields and nothing
 * from BaseGsonOutput go into the parcel, so a rebuilt copy keeps defaults for the rest.
 */
package com.solrotro.pfm.output.credits;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;

public class CreditAccountsListMobileOutput extends BaseGsonOutput implements Parcelable {

	public BigDecimal prodbranch;
	public BigDecimal prodno;
	public String productClassCode;
	public String productSubClCode;
	public String branchname;
	public BigDecimal amount;
	public BigDecimal availAmount;
	public String currency;
	public String hesapturu;
	public String rumuz;
	public String itemValue;
	public String creditDate;
	public BigDecimal creditAmount;
	/**
	 * Not parcelled, so a copy rebuilt from a Parcel always has this as false.
	 */
	public boolean selectedItem = false;
	public String productGroupCode;
	/**
	 * Neither shown-value string is parcelled; both are null after a Parcel round trip.
	 */
	public String dailyDebtShownValue;
	public String totalDebtShownValue;
	public String mainType;

	public String firstRowLeft;
	public String firstRowRight;
	public String secondRowRight;
	public String thirdRowLeft;
	public String creditType;
	public String sortDate;
	/**
	 * None of the cancel fields is parcelled, so a rebuilt copy has null strings and BigDecimal
	 * and false booleans here.
	 */
	public String cancelApplId;
	public boolean canBeCancelFlag;
	public BigDecimal cancelUnitNum;
	public String cancelWarningMessage;
	public String cancelWarningFlag;
	public boolean cancelMessageAvailable;

	public String corPaymentPlanFlag;

	public CreditAccountsListMobileOutput() {
		super();
	}

	/**
	 * Android rebuilds instances through this CREATOR; CreditsMobileOutputContainer also passes it
	 * to createTypedArrayList to read its whole list.
	 */
	public static final Parcelable.Creator<CreditAccountsListMobileOutput> CREATOR = new Parcelable.Creator<CreditAccountsListMobileOutput>() {
		public CreditAccountsListMobileOutput createFromParcel(Parcel in) {
			return new CreditAccountsListMobileOutput(in);
		}

		public CreditAccountsListMobileOutput[] newArray(int size) {
			return new CreditAccountsListMobileOutput[size];
		}
	};

	/**
	 * Reads 22 strings in exactly the order writeToParcel writes them. Adding, removing or moving
	 * one read without the matching write shifts every later field.
	 */
	public CreditAccountsListMobileOutput(Parcel source) {
		this.prodbranch = DecimalParser.parseDecimal(source.readString());
		this.prodno = DecimalParser.parseDecimal(source.readString());
		this.productClassCode = source.readString();
		this.productSubClCode = source.readString();
		// Read right after productSubClCode rather than in declaration order; writeToParcel writes
		// it at the same fifth position.
		this.productGroupCode = source.readString();
		this.branchname = source.readString();
		this.amount = DecimalParser.parseDecimal(source.readString());
		this.availAmount = DecimalParser.parseDecimal(source.readString());
		this.currency = source.readString();
		this.hesapturu = source.readString();
		this.rumuz = source.readString();
		this.itemValue = source.readString();
		this.creditDate = source.readString();
		this.creditAmount = DecimalParser.parseDecimal(source.readString());
		this.mainType = source.readString();

		this.firstRowLeft = source.readString();
		this.firstRowRight = source.readString();
		this.secondRowRight = source.readString();
		this.thirdRowLeft = source.readString();
		this.creditType = source.readString();
		this.sortDate = source.readString();

		// Last in both reader and writer; any new parcelled field must go into both at the same
		// position.
		this.corPaymentPlanFlag = source.readString();

	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each BigDecimal is written as a DecimalParser string, which the constructor turns back
		// with parseDecimal at the same position.
		dest.writeString(DecimalParser.toDecimalString(this.prodbranch));
		dest.writeString(DecimalParser.toDecimalString(this.prodno));
		dest.writeString(this.productClassCode);
		dest.writeString(this.productSubClCode);
		dest.writeString(this.productGroupCode);
		dest.writeString(this.branchname);
		dest.writeString(DecimalParser.toDecimalString(this.amount));
		dest.writeString(DecimalParser.toDecimalString(this.availAmount));
		dest.writeString(this.currency);
		dest.writeString(this.hesapturu);
		dest.writeString(this.rumuz);
		dest.writeString(this.itemValue);
		dest.writeString(this.creditDate);
		dest.writeString(DecimalParser.toDecimalString(this.creditAmount));
		dest.writeString(this.mainType);
		dest.writeString(this.firstRowLeft);
		dest.writeString(this.firstRowRight);
		dest.writeString(this.secondRowRight);
		dest.writeString(this.thirdRowLeft);
		dest.writeString(this.creditType);
		dest.writeString(this.sortDate);

		dest.writeString(this.corPaymentPlanFlag);
	}
}
