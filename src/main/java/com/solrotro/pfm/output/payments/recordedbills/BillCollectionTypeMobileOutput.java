/*
 * A selectable collection type that can be passed between Android components inside a Parcel. The
 * Parcel constructor reads exactly what writeToParcel writes, in the same order: base-class data
 * first, then itemValue, nameText, description, selected and collectionTypeValue. CREATOR is what
 * Android uses to rebuild instances, one at a time or as an array.
 */
package com.solrotro.pfm.output.payments.recordedbills;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class BillCollectionTypeMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable {

	public String itemValue;
	public String nameText;
	public String description;

	public boolean selected = false;
	public String collectionTypeValue;

	@Override
	public String getTextItemToShow() {
		return nameText;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	public BillCollectionTypeMobileOutput() {
	}

	/**
	 * Reads must follow writeToParcel field for field; reading in any other order would put values
	 * into the wrong fields.
	 */
	protected BillCollectionTypeMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.itemValue = in.readString();
		this.nameText = in.readString();
		this.description = in.readString();
		// The boolean travels as one byte: true is written as 1, false as 0, and any non-zero byte
		// reads back as true.
		this.selected = in.readByte() != 0;
		this.collectionTypeValue = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out);
		out.writeString(this.itemValue);
		out.writeString(this.nameText);
		out.writeString(this.description);
		out.writeByte(this.selected ? (byte) 1 : (byte) 0);
		out.writeString(this.collectionTypeValue);
	}

	public static final Parcelable.Creator<BillCollectionTypeMobileOutput> CREATOR = new Parcelable.Creator<BillCollectionTypeMobileOutput>() {
		@Override
		public BillCollectionTypeMobileOutput createFromParcel(Parcel in) {
			return new BillCollectionTypeMobileOutput(in);
		}

		@Override
		public BillCollectionTypeMobileOutput[] newArray(int size) {
			return new BillCollectionTypeMobileOutput[size];
		}
	};
}
