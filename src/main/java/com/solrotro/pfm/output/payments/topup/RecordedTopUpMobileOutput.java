/*
 * Describes one recorded top-up entry with selection state and Parcelable support. The parcel
 * carries twelve strings and then one int in a fixed order. The two BigDecimal fields, areaCode
 * and counter, cross as strings through DecimalParser. selectedItem is not written, so a copy read
 * from a parcel starts unselected.
 */
package com.solrotro.pfm.output.payments.topup;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;
import app.core.Selectable;

public class RecordedTopUpMobileOutput extends BaseGsonOutput implements Parcelable,Selectable {

	public String nickName;
	public BigDecimal counter;
	public String description;
	public String firm;
	public String firmName;
	public String phoneNum;
	public String formattedPhoneNum;
	public BigDecimal areaCode;
	public String transferType;
	public String referenceId;
	public String itemValue;
	public String instanceId;

	public int				positionIndex;

	public boolean			selectedItem;

	public static Creator<RecordedTopUpMobileOutput> getCreator() {
		return CREATOR;
	}

	public RecordedTopUpMobileOutput() {

	}

	protected RecordedTopUpMobileOutput(Parcel in) {
		transferType = in.readString();
		// areaCode is read second, matching its write position; a mismatch would shift every later
		// field.
		areaCode = DecimalParser.parseDecimal(in.readString());
		phoneNum = in.readString();
		formattedPhoneNum = in.readString();
		firm = in.readString();
		firmName = in.readString();
		description = in.readString();
		counter = DecimalParser.parseDecimal(in.readString());
		nickName = in.readString();
		instanceId = in.readString();
		referenceId = in.readString();
		itemValue = in.readString();
		// The int comes last on both sides; reading it any earlier would consume the slot of a
		// string instead.
		positionIndex = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(transferType);
		// The BigDecimal is turned into text through DecimalParser, so both numbers share the
		// string write path; the constructor reverses this with parseDecimal.
		dest.writeString(DecimalParser.toDecimalString(areaCode));
		dest.writeString(phoneNum);
		dest.writeString(formattedPhoneNum);
		dest.writeString(firm);
		dest.writeString(firmName);
		dest.writeString(description);
		dest.writeString(DecimalParser.toDecimalString(counter));
		dest.writeString(nickName);
		dest.writeString(instanceId);
		dest.writeString(referenceId);
		dest.writeString(itemValue);
		dest.writeInt(positionIndex);
	}

	/**
	 * Android uses this public static CREATOR to rebuild entries, including the items the page
	 * wrapper loads through readList.
	 */
	public static final Creator<RecordedTopUpMobileOutput> CREATOR = new Creator<RecordedTopUpMobileOutput>() {
		@Override
		public RecordedTopUpMobileOutput createFromParcel(Parcel in) {
			return new RecordedTopUpMobileOutput( in );
		}

		@Override
		public RecordedTopUpMobileOutput[] newArray(int size) {
			return new RecordedTopUpMobileOutput[size];
		}
	};

	@Override
	public void setSelected(boolean value) {
		selectedItem = value;
	}


	@Override
	public boolean isSelected() {
		return selectedItem;
	}

}
