/*
 * Holds one saved entry with account, firm, receiver and reference details, moves it through an
 * Android Parcel and exposes a selection flag through Selectable. writeToParcel writes ten strings
 * and then positionIndex as an int, and the protected Parcel constructor reads them back in the
 * same order. branchNum and counter travel as text through DecimalParser. selected is not written,
 * so a rebuilt copy starts unselected.
 */
package com.solrotro.pfm.output.payments.gameofchance;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;
import app.core.Selectable;

public class RecordedGameOfChanceMobileOutput extends BaseGsonOutput implements Parcelable, Selectable {

	public String				account;

	public BigDecimal			branchNum;

	public BigDecimal			counter;

	public String				firmName;

	public String				instanceId;

	public String				itemValue;

	public String				nickName;

	public String				receiver;

	public String				referenceId;

	public String				transferType;

	public boolean selected;

	/**
	 * Written to the parcel as the final int slot, so unlike selected it survives a round trip.
	 */
	public int					positionIndex;

	public RecordedGameOfChanceMobileOutput() {

	}

	/**
	 * Reads slots in writeToParcel's exact order. If a slot is added, dropped or moved on only one
	 * side, every later value shifts and positionIndex is read from the wrong position.
	 */
	protected RecordedGameOfChanceMobileOutput(Parcel in) {
		transferType = in.readString();
		receiver = in.readString();
		branchNum = DecimalParser.parseDecimal(in.readString());
		account = in.readString();
		nickName = in.readString();
		counter = DecimalParser.parseDecimal(in.readString());
		instanceId = in.readString();
		referenceId = in.readString();
		firmName = in.readString();
		itemValue = in.readString();
		positionIndex = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(transferType);
		dest.writeString(receiver);
		dest.writeString(DecimalParser.toDecimalString(branchNum));
		dest.writeString(account);
		dest.writeString(nickName);
		dest.writeString(DecimalParser.toDecimalString(counter));
		dest.writeString(instanceId);
		dest.writeString(referenceId);
		dest.writeString(firmName);
		dest.writeString(itemValue);
		dest.writeInt(positionIndex);
	}

	public static final Creator<RecordedGameOfChanceMobileOutput>	CREATOR	= new Creator<RecordedGameOfChanceMobileOutput>() {
																					@Override
																					public RecordedGameOfChanceMobileOutput createFromParcel(Parcel in) {
																						return new RecordedGameOfChanceMobileOutput(in);
																					}

																					@Override
																					public RecordedGameOfChanceMobileOutput[] newArray(int size) {
																						return new RecordedGameOfChanceMobileOutput[size];
																					}
																				};

	@Override
	public void setSelected(boolean isSelected) {
		this.selected = isSelected;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}
}
