/*
 * Rent type option shown in a text list by its explanation and passed between components as a
 * Parcelable. The base class state is written first, then explanation, code and itemValue, and the
 * Parcel constructor reads them back in that same order.
 */
package com.solrotro.pfm.output.moneytransfers;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class RentTypeMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable{

	public String explanation;

	public String code;

	public String itemValue;

	@Override
	public String getTextItemToShow() {
		return explanation;
	}

	/**
	 * Always reports unselected, because this type keeps no selection state.
	 */
	@Override
	public boolean isSelected() {
		return false;
	}

	/**
	 * Empty constructor for building items in code, needed because a Parcel constructor is also
	 * declared.
	 */
	public RentTypeMobileOutput() {
	}

	protected RentTypeMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.explanation = in.readString();
		this.code = in.readString();
		this.itemValue = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out);
		out.writeString(this.explanation);
		out.writeString(this.code);
		out.writeString(this.itemValue);
	}

	public static final Parcelable.Creator<RentTypeMobileOutput> CREATOR = new Parcelable.Creator<RentTypeMobileOutput>() {
		@Override
		public RentTypeMobileOutput createFromParcel(Parcel in) {
			return new RentTypeMobileOutput(in);
		}

		@Override
		public RentTypeMobileOutput[] newArray(int size) {
			return new RentTypeMobileOutput[size];
		}
	};
}
