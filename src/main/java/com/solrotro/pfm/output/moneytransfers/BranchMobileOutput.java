/*
 * Branch item that can be marked selected in a list and passed between Android components as a
 * Parcelable. writeToParcel writes the base class state first, then the selected flag, the strings
 * and the two decimals. The Parcel constructor reads them back in exactly that order, so any new
 * field must go into both at the same position or every later value is read into the wrong field.
 */
package com.solrotro.pfm.output.moneytransfers;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class BranchMobileOutput extends BaseGsonOutput implements Selectable, Parcelable {

	public String itemValue;

	public BigDecimal code;

	public String name;

	public String type;

	public String alf;

	public BigDecimal cityCode;

	// added for selections operations
	public boolean selected;

	@Override
	public void setSelected(boolean flag) {
		this.selected = flag;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		// The selection flag is stored as a single byte, 1 for true and 0 for false.
		dest.writeByte(selected ? (byte) 1 : (byte) 0);
		dest.writeString(itemValue);
		// BigDecimal is Serializable, so the decimals travel as serialized objects rather than as
		// strings.
		dest.writeSerializable(code);
		dest.writeString(name);
		dest.writeString(type);
		dest.writeString(alf);
		dest.writeSerializable(cityCode);
	}

	public static final Parcelable.Creator<BranchMobileOutput> CREATOR = new Parcelable.Creator<BranchMobileOutput>() {
		@Override
		public BranchMobileOutput createFromParcel(Parcel in) {
			return new BranchMobileOutput(in);
		}

		@Override
		public BranchMobileOutput[] newArray(int size) {
			return new BranchMobileOutput[size];
		}
	};

	protected BranchMobileOutput(Parcel in) {
		super.readFromParcel(in);
		// Any nonzero byte reads as true, which matches the 1 or 0 written above.
		selected = in.readByte() != 0;
		itemValue = in.readString();
		code = (BigDecimal) in.readSerializable();
		name = in.readString();
		type = in.readString();
		alf = in.readString();
		cityCode = (BigDecimal) in.readSerializable();
	}
}
