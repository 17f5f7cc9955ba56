/*
 * Describes one account movement: amounts, balance and date as BigDecimal, display strings, ids
 * and tag data, plus two flags for tag state. It is Parcelable, and writeToParcel and the Parcel
 * constructor share one fixed field order after BaseGsonOutput's part. Unlike the card classes,
 * its booleans travel as ints, not bytes.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * AccountActivityMobileOutput is the serialized object received from server response.
 * 
 *      
 */
public class AccountActivityMobileOutput extends BaseGsonOutput implements Parcelable {

	public BigDecimal accountNumber;
	public BigDecimal amount;
	public BigDecimal balance;
	public BigDecimal branchNumber;
	public boolean canRedoTransaction;
	public String cicsTransId;
	public String creatorUserId;
	public String creditOrDebtor;
	public BigDecimal date;
	public String description;
	public String documentId;
	public String empty;
	public String formattedAmount;
	public String formattedDate;
	public String formattedTime;
	public String instanceId;
	public String itemValue;
	public String referenceId;
	public String tagCode;
	public String tagExplanation;
	/** Whether the movement has tags (set on the page once the tagging sheet saved them). */
	public boolean tagged;
	/** Set once the tags were changed on this page, so the row shows the new state. */
	public boolean tagChanged;

	/**
	 * tagChanged is part of the Parcel, so a change marked here survives passing the movement to
	 * another component.
	 */
	public void setTagChanged(boolean tagChanged) {
		this.tagChanged = tagChanged;
	}
	
	
	/**
	 * Constructor
	 */
	public AccountActivityMobileOutput () {
		// tagged and tagChanged are not set here and so start false, the Java default.
		accountNumber = null;
		amount = null;
		balance = null;
		branchNumber = null;
		canRedoTransaction = false;
		cicsTransId = null;
		creatorUserId = null;
		creditOrDebtor = null;
		date = null;
		description = null;
		documentId = null;
		empty = null;
		formattedAmount = null;
		formattedDate = null;
		formattedTime = null;
		instanceId = null;
		itemValue = null;
		referenceId = null;
		tagCode = null;
		tagExplanation = null;
	}

	/**
	 * Reads the fields in writeToParcel's order (AccountActivitiesMobileOutput parcels its rows).
	 */
	protected AccountActivityMobileOutput (Parcel in) {
		super.readFromParcel(in);
		accountNumber = (BigDecimal) in.readSerializable();
		amount = (BigDecimal) in.readSerializable();
		balance = (BigDecimal) in.readSerializable();
		branchNumber = (BigDecimal) in.readSerializable();
		// Booleans were written as the ints 1 or 0, and only exactly 1 reads as true, so the
		// writer must keep using 1 for true.
		canRedoTransaction = in.readInt() == 1;
		cicsTransId = in.readString();
		creatorUserId = in.readString();
		creditOrDebtor = in.readString();
		date = (BigDecimal) in.readSerializable();
		description = in.readString();
		documentId = in.readString();
		empty = in.readString();
		formattedAmount = in.readString();
		formattedDate = in.readString();
		formattedTime = in.readString();
		instanceId = in.readString();
		itemValue = in.readString();
		referenceId = in.readString();
		tagCode = in.readString();
		tagExplanation = in.readString();
		// The two tag flags are the last values, read after tagExplanation just as they were
		// written.
		tagged = in.readInt() == 1;
		tagChanged = in.readInt() == 1;
	}

	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {
		// Writes in the order the Parcel constructor reads. date is a BigDecimal like the amounts
		// and goes through writeSerializable, between creditOrDebtor and description.
		super.writeToParcel(dest);
		dest.writeSerializable(accountNumber);
		dest.writeSerializable(amount);
		dest.writeSerializable(balance);
		dest.writeSerializable(branchNumber);
		dest.writeInt(canRedoTransaction ? 1 : 0);
		dest.writeString(cicsTransId);
		dest.writeString(creatorUserId);
		dest.writeString(creditOrDebtor);
		dest.writeSerializable(date);
		dest.writeString(description);
		dest.writeString(documentId);
		dest.writeString(empty);
		dest.writeString(formattedAmount);
		dest.writeString(formattedDate);
		dest.writeString(formattedTime);
		dest.writeString(instanceId);
		dest.writeString(itemValue);
		dest.writeString(referenceId);
		dest.writeString(tagCode);
		dest.writeString(tagExplanation);
		dest.writeInt(tagged ? 1 : 0);
		dest.writeInt(tagChanged ? 1 : 0);
	}

	/**
	 * CREATOR lets other classes rebuild movements from a Parcel, for example as a typed list.
	 */
	public static final Parcelable.Creator<AccountActivityMobileOutput> CREATOR = new Parcelable.Creator<AccountActivityMobileOutput>() {
		public AccountActivityMobileOutput createFromParcel (Parcel source) {
			return new AccountActivityMobileOutput(source);
		}

		public AccountActivityMobileOutput[] newArray (int size) {
			return new AccountActivityMobileOutput[size];
		}
	};
}
