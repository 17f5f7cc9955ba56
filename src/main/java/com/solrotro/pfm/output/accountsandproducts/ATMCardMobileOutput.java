/*
 * Describes one card as sent in a reply: permission flags, limits and bonus as BigDecimal, display
 * strings, status codes and the linked accounts. It moves through a Parcel inside
 * ATMCardMobileModelOutput's card list. The Parcel order differs from the declaration order.
 * writeToParcel starts with selected and the display strings, puts the seven permission flags
 * after binType, then writes the linked accounts, and ends with isDebitWithoutAccount and
 * showRenewButton. The Parcel constructor repeats that exact sequence.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class ATMCardMobileOutput extends BaseGsonOutput implements Parcelable
{
	/**
	 * Each of these permission flags is parcelled as one byte, 1 or 0.
	 */
	public boolean						debitTrxAllowed;
	public boolean						addRemoveAccountsAllowed;
	public boolean						mainAccountTrxAllowed;
	public boolean						withDrawLimitChangeAllowed;
	public boolean						epurseMoneyTransferAllowed;
	public boolean						epurseMoneyAutoLoadOrderAllowed;
	public boolean						epurseTrxAllowed;
	public String						binType;
	public BigDecimal					cardAvailableLimit;
	/**
	 * selected is the first value after the base data in the Parcel, ahead of every string.
	 */
	public boolean						selected;
	public String						formattedCardNum;
	public String						itemValue;
	public String						itemType;
	public String						productName;
	public String						customerName;
	public String						cardType;
	public String						customerNameFormatted;
	public BigDecimal					cardLimit;
	public String						pinStatus;
	public BigDecimal					bonus;
	public String						productCode;
	public String						type;
	public String						asilEk;
	public String						subType;
	public String						productNum;
	public String						prodClassCode;
	public String						ewalletUseInd;
	public String						statu;
	public String						provizyonCode;
	public String						connectedAccountsFormatted;
	public boolean						isDebitWithoutAccount;
	public boolean						showRenewButton;

	/**
	 * The linked accounts are a plain array, parcelled with writeTypedArray so each element writes
	 * itself without a class name.
	 */
	public ATMCardConnectedAccountsMobileOutput[]	accounts;

	public ATMCardMobileOutput()
	{
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest);
		dest.writeByte((byte) (this.selected ? 1 : 0));
		dest.writeString(this.formattedCardNum);
		dest.writeString(this.itemValue);
		dest.writeString(this.cardType);
		dest.writeString(this.itemType);
		dest.writeString(this.productName);
		dest.writeString(this.type);
		dest.writeString(this.customerName);
		dest.writeString(this.customerNameFormatted);
		// Limits and bonus go through writeSerializable because Parcel has no BigDecimal method;
		// null values survive the round trip.
		dest.writeSerializable(this.cardLimit);
		dest.writeSerializable(this.cardAvailableLimit);
		dest.writeString(this.pinStatus);
		dest.writeSerializable(this.bonus);
		dest.writeString(this.productCode);
		dest.writeString(this.asilEk);
		dest.writeString(this.subType);
		dest.writeString(this.productNum);
		dest.writeString(this.prodClassCode);
		dest.writeString(this.ewalletUseInd);
		dest.writeString(this.statu);
		dest.writeString(this.provizyonCode);
		dest.writeString(this.binType);
		dest.writeByte((byte) (this.debitTrxAllowed ? 1 : 0));
		dest.writeByte((byte) (this.addRemoveAccountsAllowed ? 1 : 0));
		dest.writeByte((byte) (this.mainAccountTrxAllowed ? 1 : 0));
		dest.writeByte((byte) (this.withDrawLimitChangeAllowed ? 1 : 0));
		dest.writeByte((byte) (this.epurseMoneyTransferAllowed ? 1 : 0));
		dest.writeByte((byte) (this.epurseMoneyAutoLoadOrderAllowed ? 1 : 0));
		dest.writeByte((byte) (this.epurseTrxAllowed ? 1 : 0));
		dest.writeString(this.connectedAccountsFormatted);
		// writeTypedArray stores the length and then each ATMCardConnectedAccountsMobileOutput in
		// turn; a null array is stored as length -1.
		dest.writeTypedArray(this.accounts, flags);
		// These two flags come after the accounts array, so the reader must finish the whole array
		// before reading them.
		dest.writeByte((byte) (this.isDebitWithoutAccount ? 1 : 0));
		dest.writeByte((byte) (this.showRenewButton ? 1 : 0));
	}

	/**
	 * Reads the values in the order writeToParcel wrote them. A field added to one method at a
	 * different place shifts every later read; for instance, a string would be read where a flag
	 * byte was written.
	 */
	protected ATMCardMobileOutput(Parcel in)
	{
		super.readFromParcel(in);
		this.selected = in.readByte() != 0;
		this.formattedCardNum = in.readString();
		this.itemValue = in.readString();
		this.cardType = in.readString();
		this.itemType = in.readString();
		this.productName = in.readString();
		this.type = in.readString();
		this.customerName = in.readString();
		this.customerNameFormatted = in.readString();
		this.cardLimit = (BigDecimal) in.readSerializable();
		this.cardAvailableLimit = (BigDecimal) in.readSerializable();
		this.pinStatus = in.readString();
		this.bonus = (BigDecimal) in.readSerializable();
		this.productCode = in.readString();
		this.asilEk = in.readString();
		this.subType = in.readString();
		this.productNum = in.readString();
		this.prodClassCode = in.readString();
		this.ewalletUseInd = in.readString();
		this.statu = in.readString();
		this.provizyonCode = in.readString();
		this.binType = in.readString();
		this.debitTrxAllowed = in.readByte() != 0;
		this.addRemoveAccountsAllowed = in.readByte() != 0;
		this.mainAccountTrxAllowed = in.readByte() != 0;
		this.withDrawLimitChangeAllowed = in.readByte() != 0;
		this.epurseMoneyTransferAllowed = in.readByte() != 0;
		this.epurseMoneyAutoLoadOrderAllowed = in.readByte() != 0;
		this.epurseTrxAllowed = in.readByte() != 0;
		this.connectedAccountsFormatted = in.readString();
		// createTypedArray rebuilds the array with the element CREATOR and returns null when
		// length -1 was written.
		this.accounts = in.createTypedArray(ATMCardConnectedAccountsMobileOutput.CREATOR);
		this.isDebitWithoutAccount = in.readByte() != 0;
		this.showRenewButton = in.readByte() != 0;
	}

	public static final Parcelable.Creator<ATMCardMobileOutput>	CREATOR	= new Parcelable.Creator<ATMCardMobileOutput>() {
		public ATMCardMobileOutput createFromParcel(Parcel source)
			{
				return new ATMCardMobileOutput(source);
			}

		public ATMCardMobileOutput[] newArray(int size)
		{
			return new ATMCardMobileOutput[size];
		}
	};
}
