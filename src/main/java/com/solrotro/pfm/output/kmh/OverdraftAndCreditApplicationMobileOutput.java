/*
 * Holds one application card: a list of cell values, six rows that each have a left and right
 * string, a title, an item value and a proposal flag. It can pass through an Android Parcel.
 * writeToParcel writes the base data, then the list, the twelve row strings, the title, itemValue
 * and proposal. The protected constructor reads them back in that same order, and CREATOR builds
 * instances from parcels through it.
 */
package com.solrotro.pfm.output.kmh;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class OverdraftAndCreditApplicationMobileOutput extends BaseGsonOutput implements Parcelable {
	
	public OverdraftAndCreditApplicationMobileOutput() {
	}

	public List<ComboOutputData> cellValuesList;

	public String firstRowLeft;
	
	public String firstRowRight;
	
	public String secondRowLeft;
	
	public String secondRowRight;

	public String thirdRowLeft;
	
	public String thirdRowRight;
	
	public String fourthRowLeft;
	
	public String fourthRowRight;

	public String fifthRowLeft;
	
	public String fifthRowRight;
	
	public String sixthRowLeft;
	
	public String sixthRowRight;
	
	public String title;

	public String itemValue;
	
	public boolean proposal;

	/**
	 * Must read in exactly the order writeToParcel writes. Moving one readString shifts every
	 * later field; for example, swapping title and itemValue makes each of them receive the
	 * other's text.
	 */
	protected OverdraftAndCreditApplicationMobileOutput(Parcel in) {
		super.readFromParcel(in);
		// Relies on ComboOutputData.CREATOR reading each element back the same way the element
		// writes itself during writeTypedList.
		this.cellValuesList = in.createTypedArrayList(ComboOutputData.CREATOR);
		this.firstRowLeft = in.readString();
		this.firstRowRight = in.readString();
		this.secondRowLeft = in.readString();
		this.secondRowRight = in.readString();
		this.thirdRowLeft = in.readString();
		this.thirdRowRight = in.readString();
		this.fourthRowLeft = in.readString();
		this.fourthRowRight = in.readString();
		this.fifthRowLeft = in.readString();
		this.fifthRowRight = in.readString();
		this.sixthRowLeft = in.readString();
		this.sixthRowRight = in.readString();
		this.title = in.readString();
		this.itemValue = in.readString();
		// Any nonzero byte becomes true, matching the 1 or 0 that writeToParcel writes.
		this.proposal = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		// Returns 0, since none of the written fields is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The base class data must come first, because the constructor calls readFromParcel before
		// it reads anything else.
		super.writeToParcel(out);
		out.writeTypedList(this.cellValuesList);
		out.writeString(this.firstRowLeft);
		out.writeString(this.firstRowRight);
		out.writeString(this.secondRowLeft);
		out.writeString(this.secondRowRight);
		out.writeString(this.thirdRowLeft);
		out.writeString(this.thirdRowRight);
		out.writeString(this.fourthRowLeft);
		out.writeString(this.fourthRowRight);
		out.writeString(this.fifthRowLeft);
		out.writeString(this.fifthRowRight);
		out.writeString(this.sixthRowLeft);
		out.writeString(this.sixthRowRight);
		out.writeString(this.title);
		out.writeString(this.itemValue);
		out.writeByte(this.proposal ? (byte) 1 : (byte) 0);
	}

	/**
	 * Required by the Parcelable contract. createFromParcel delegates to the protected
	 * constructor, while newArray only allocates the array and leaves each slot null.
	 */
	public static final Parcelable.Creator<OverdraftAndCreditApplicationMobileOutput> CREATOR = new Parcelable.Creator<OverdraftAndCreditApplicationMobileOutput>() {
		@Override
		public OverdraftAndCreditApplicationMobileOutput createFromParcel(Parcel in) {
			return new OverdraftAndCreditApplicationMobileOutput(in);
		}

		@Override
		public OverdraftAndCreditApplicationMobileOutput[] newArray(int size) {
			return new OverdraftAndCreditApplicationMobileOutput[size];
		}
	};
}
