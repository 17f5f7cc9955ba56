/*
 * Describes one operator choice in a selectable list, labelled by explanation and never reported
 * selected. It is Parcelable over three strings: code, explanation and itemValue.
 */
package com.solrotro.pfm.output.payments.topup;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class OperatorTypeMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable {

	public String code;
	public String explanation;
	public String itemValue;

	public OperatorTypeMobileOutput() {
	}

	@Override
	public String getTextItemToShow() {
		return explanation;
	}

	@Override
	public boolean isSelected() {
		return false;
	}

	public static Creator<OperatorTypeMobileOutput> getCreator() {
		return CREATOR;
	}

	/**
	 * Reads the strings in the exact order writeToParcel writes them; reordering either side alone
	 * would put each string into the wrong field.
	 */
	protected OperatorTypeMobileOutput(Parcel in) {
		code = in.readString();
		explanation = in.readString();
		itemValue = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(code);
		parcel.writeString(explanation);
		parcel.writeString(itemValue);
	}

	/**
	 * Android looks up this public static field named CREATOR to rebuild objects; getCreator just
	 * returns it.
	 */
	public static final Creator<OperatorTypeMobileOutput> CREATOR = new Creator<OperatorTypeMobileOutput>() {
		@Override
		public OperatorTypeMobileOutput createFromParcel(Parcel in) {
			return new OperatorTypeMobileOutput( in );
		}

		@Override
		public OperatorTypeMobileOutput[] newArray(int size) {
			return new OperatorTypeMobileOutput[size];
		}
	};

}
