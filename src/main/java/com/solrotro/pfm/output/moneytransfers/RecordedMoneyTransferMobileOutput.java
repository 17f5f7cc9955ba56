/*
 * Stored transfer record with bank, branch, account, IBAN and personal fields. It can be selected
 * in a list and passed between Android components as a Parcelable. The Parcel round trip covers
 * only the fields declared here: unlike BranchMobileOutput, it neither writes nor reads base class
 * state.
 */
package com.solrotro.pfm.output.moneytransfers;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;
import app.core.Selectable;

public class RecordedMoneyTransferMobileOutput extends BaseGsonOutput implements Parcelable, Selectable {
	public String account;
	public String address;
	public String bankName;
	public BigDecimal bankNum;
	public String birthDate;
	public String branchName;
	public BigDecimal branchNum;
	public String cepbank;
	public BigDecimal cityNum;
	public BigDecimal counter;
	public String description;
	public String displayValue;
	public String fatherName;
	public String iban;
	public String instanceId;
	public String itemValue;
	public String nickName;
	public String phone;
	public String receiver;
	public String referenceId;
	public String rentType;
	public String sender;
	public String senderPhone;
	public BigDecimal taxNum;
	public String transferType;
	public String ibanNumber;
	public String displayIban;
	public String displayAccountNumber;
	public String displayBranchNumber;
	public boolean sharedAccount;
	public boolean havaleFlag;
	public boolean selected;

	/**
	 * An explicit empty constructor is needed here, because declaring the Parcel constructor
	 * removes the implicit default one.
	 */
	public RecordedMoneyTransferMobileOutput() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Decimals arrive as strings and
	 * go through DecimalParser. Booleans arrive as bytes.
	 */
	public RecordedMoneyTransferMobileOutput(Parcel in) {
		account = in.readString();
		address = in.readString();
		bankName = in.readString();
		bankNum = DecimalParser.parseDecimal(in.readString());
		birthDate = in.readString();
		branchName = in.readString();
		branchNum = DecimalParser.parseDecimal(in.readString());
		cepbank = in.readString();
		cityNum = DecimalParser.parseDecimal(in.readString());
		counter = DecimalParser.parseDecimal(in.readString());
		description = in.readString();
		displayValue = in.readString();
		fatherName = in.readString();
		iban = in.readString();
		instanceId = in.readString();
		itemValue = in.readString();
		nickName = in.readString();
		phone = in.readString();
		receiver = in.readString();
		referenceId = in.readString();
		rentType = in.readString();
		sender = in.readString();
		senderPhone = in.readString();
		taxNum = DecimalParser.parseDecimal(in.readString());
		transferType = in.readString();
		ibanNumber = in.readString();
		displayIban = in.readString();
		displayAccountNumber = in.readString();
		displayBranchNumber = in.readString();
		// Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
		sharedAccount = in.readByte() != 0;
		havaleFlag = in.readByte() != 0;
		selected = in.readByte() != 0;
	}
	
	/**
	 * Turns text into a BigDecimal. A null reference or the literal text "null" gives null, and
	 * any other text goes to the BigDecimal constructor, which throws NumberFormatException if the
	 * text is not numeric. Example: "1250.75" gives 1250.75, and "null" gives null.
	 */
	public BigDecimal getBigDecimalValue(String quantity) {
		if (quantity == null || quantity.equals(null) || quantity.equals("null")) {
			return null;
		}

		return new BigDecimal(quantity);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(account);
		dest.writeString(address);
		dest.writeString(bankName);
		// Each decimal is written as a string at a fixed position, and the constructor parses it
		// at that same position. Keep the two field lists in step when adding or removing a field.
		dest.writeString(DecimalParser.toDecimalString(bankNum));
		dest.writeString(birthDate);
		dest.writeString(branchName);
		dest.writeString(DecimalParser.toDecimalString(branchNum));
		dest.writeString(cepbank);
		dest.writeString(DecimalParser.toDecimalString(cityNum));
		dest.writeString(DecimalParser.toDecimalString(counter));
		dest.writeString(description);
		dest.writeString(displayValue);
		dest.writeString(fatherName);
		dest.writeString(iban);
		dest.writeString(instanceId);
		dest.writeString(itemValue);
		dest.writeString(nickName);
		dest.writeString(phone);
		dest.writeString(receiver);
		dest.writeString(referenceId);
		dest.writeString(rentType);
		dest.writeString(sender);
		dest.writeString(senderPhone);
		dest.writeString(DecimalParser.toDecimalString(taxNum));
		dest.writeString(transferType);
		dest.writeString(ibanNumber);
		dest.writeString(displayIban);
		dest.writeString(displayAccountNumber);
		dest.writeString(displayBranchNumber);
		// The three flags close the record. Reordering them here without doing the same in the
		// constructor would swap their values on read.
		dest.writeByte((byte) (sharedAccount ? 1 : 0));
		dest.writeByte((byte) (havaleFlag ? 1 : 0));
		dest.writeByte((byte) (selected ? 1 : 0));
	}

	/**
	 * Android finds this static field by name to rebuild instances. newArray returns a typed array
	 * whose slots are all null.
	 */
	public static final Parcelable.Creator<RecordedMoneyTransferMobileOutput> CREATOR = new Parcelable.Creator<RecordedMoneyTransferMobileOutput>() {
		public RecordedMoneyTransferMobileOutput createFromParcel(Parcel in) {
			return new RecordedMoneyTransferMobileOutput(in);
		}

		public RecordedMoneyTransferMobileOutput[] newArray(int size) {
			return new RecordedMoneyTransferMobileOutput[size];
		}
	};

	/**
	 * The selection state is written into the parcel, so an item that was selected is still
	 * selected after it is passed on.
	 */
	@Override
	public void setSelected(boolean flag) {
		this.selected = flag;

	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}

}
