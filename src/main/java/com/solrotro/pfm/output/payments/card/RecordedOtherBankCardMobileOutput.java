/*
 * Holds one saved record of sender, receiver, bank, branch, card and IBAN details and moves it
 * through an Android Parcel. writeToParcel writes every field except selected as a string, in
 * alphabetical field order, and the Parcel constructor reads them back in that same order. The
 * five BigDecimal fields go through DecimalParser to text and back. CREATOR rebuilds instances
 * from a parcel, and the Selectable methods keep a selection flag that lives only in memory.
 */
package com.solrotro.pfm.output.payments.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;
import app.core.Selectable;

public class RecordedOtherBankCardMobileOutput extends BaseGsonOutput implements Parcelable, Selectable {

	public String				sender;

	public String				senderPhone;

	public String				cepbank;

	public String				fatherName;

	public BigDecimal			bankNum;

	public BigDecimal			taxNum;

	public String				bankName;

	public BigDecimal			branchNum;

	public String				branchName;

	public String				address;

	public BigDecimal			cityNum;

	public String				phone;

	public String				rentType;

	public String				iban;

	public String				instanceId;

	public String				receiver;

	public BigDecimal			counter;

	public String				formattedCardNum;

	public String				nickName;

	public String				description;

	public String				transferType;

	public String				referenceId;

	public String				itemValue;

	/**
	 * Not written to the parcel, so a copy rebuilt through CREATOR starts false whatever the
	 * source held.
	 */
	public boolean				selected;

	/**
	 * <p>
	 * Android-Java Parcelability mekanizmasını kurmak için parcel deserialization constructor'u.
	 * </p>
	 */
	public RecordedOtherBankCardMobileOutput(Parcel in) {
		// Reads 23 string slots in exactly the order writeToParcel writes them; adding, removing
		// or reordering a field on one side only shifts every later value into the wrong field.
		super();
		address = in.readString();
		bankName = in.readString();
		// BigDecimal fields travel as text: toDecimalString on write and parseDecimal here on
		// read, for bankNum, branchNum, cityNum, counter and taxNum.
		bankNum = DecimalParser.parseDecimal(in.readString());
		branchName = in.readString();
		branchNum = DecimalParser.parseDecimal(in.readString());
		cepbank = in.readString();
		cityNum = DecimalParser.parseDecimal(in.readString());
		counter = DecimalParser.parseDecimal(in.readString());
		description = in.readString();
		fatherName = in.readString();
		formattedCardNum = in.readString();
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
	}

	/**
	 * <p>
	 * Android-Java Parcelability mekanizmasını kurmak için sıradan varsayılan constructor.
	 * </p>
	 */
	public RecordedOtherBankCardMobileOutput() {
		super();
	}

	/**
	 * <p>
	 * Android-Java Parcelability mekanizmasını kurmak için zorunlu olan, <code>Parcelable</code> interface'inden miras alınan abstract <code>Creator</code> sınıfından bir
	 * singleton.
	 * </p>
	 */
	public static final Creator<RecordedOtherBankCardMobileOutput>	CREATOR		= new Creator<RecordedOtherBankCardMobileOutput>() {
																					@Override
																					public RecordedOtherBankCardMobileOutput createFromParcel(Parcel in) {
																						return new RecordedOtherBankCardMobileOutput(in);
																					}

																					@Override
																					public RecordedOtherBankCardMobileOutput[] newArray(int size) {
																						return new RecordedOtherBankCardMobileOutput[size];
																					}
																				};

	/**
	 * Returns the same static CREATOR instance that Android reaches through the CREATOR field.
	 */
	public static Creator<RecordedOtherBankCardMobileOutput> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		// No file descriptors or other special objects are written, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// The flags argument arg1 is not used; the layout stays the same however the parcel is
		// being written.
		dest.writeString(address);
		dest.writeString(bankName);
		dest.writeString(DecimalParser.toDecimalString(bankNum));
		dest.writeString(branchName);
		dest.writeString(DecimalParser.toDecimalString(branchNum));
		dest.writeString(cepbank);
		dest.writeString(DecimalParser.toDecimalString(cityNum));
		dest.writeString(DecimalParser.toDecimalString(counter));
		dest.writeString(description);
		dest.writeString(fatherName);
		dest.writeString(formattedCardNum);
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

	}

	@Override
	public void setSelected(boolean isSelected) {
		selected = isSelected;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}
}
