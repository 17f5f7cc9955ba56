package com.solrotro.pfm.output.payments.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;
import app.core.Selectable;

/**
 * Saved card entry held in the list of RecordedOtherGarantiCardMobileModelOutput, usable in
 * selectable lists.
 */
public class RecordedOtherGarantiCardMobileOutput extends BaseGsonOutput implements Parcelable, Selectable {

	public String				description;

	public String				formattedCardNum;

	public String				nickName;

	public String				receiver;

	public String				itemValue;

	public String				transferType;

	public BigDecimal			counter;

	public BigDecimal			branchNum;

	public boolean				selected;

	/** The record's time stamp (yyyy-MM-dd...), shown as its date on the detail page. */
	public String				instanceId;

	public RecordedOtherGarantiCardMobileOutput() {
		super();
	}

	/**
	 * <p>
	 * Android-Java Parcelability mekanizmasını kurmak için parcel deserialization constructor'u.
	 * </p>
	 */
	public RecordedOtherGarantiCardMobileOutput(Parcel in) {
		// Ten string slots, read in writeToParcel's order. Reading one too few or too many shifts
		// every later field. selected is not read, so a rebuilt copy starts unselected.
		super();

		// branchNum and counter take the first two slots, as DecimalParser text.
		branchNum = DecimalParser.parseDecimal(in.readString());
		counter = DecimalParser.parseDecimal(in.readString());
		description = in.readString();
		formattedCardNum = in.readString();
		itemValue = in.readString();
		nickName = in.readString();
		receiver = in.readString();
		transferType = in.readString();
		description = in.readString();
		instanceId = in.readString();

	}

	/**
	 * <p>
	 * Android-Java Parcelability mekanizmasını kurmak için zorunlu olan, <code>Parcelable</code> interface'inden miras alınan abstract <code>Creator</code> sınıfından bir
	 * singleton.
	 * </p>
	 */
	public static final Creator<RecordedOtherGarantiCardMobileOutput>	CREATOR		= new Creator<RecordedOtherGarantiCardMobileOutput>() {
																					@Override
																					public RecordedOtherGarantiCardMobileOutput createFromParcel(Parcel in) {
																						return new RecordedOtherGarantiCardMobileOutput(in);
																					}

																					@Override
																					public RecordedOtherGarantiCardMobileOutput[] newArray(int size) {
																						return new RecordedOtherGarantiCardMobileOutput[size];
																					}
																				};

	public static Creator<RecordedOtherGarantiCardMobileOutput> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		// 0 means the contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// Layout must match the Parcel constructor slot for slot, including the count of ten
		// strings.
		dest.writeString(DecimalParser.toDecimalString(branchNum));
		dest.writeString(DecimalParser.toDecimalString(counter));
		dest.writeString(description);
		dest.writeString(formattedCardNum);
		dest.writeString(itemValue);
		dest.writeString(nickName);
		dest.writeString(receiver);
		dest.writeString(transferType);
		dest.writeString(description);
		dest.writeString(instanceId);
	}

	@Override
	public void setSelected(boolean isSelected) {
		// In-memory selection only; it is not part of the parcel.
		selected = isSelected;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}
}
