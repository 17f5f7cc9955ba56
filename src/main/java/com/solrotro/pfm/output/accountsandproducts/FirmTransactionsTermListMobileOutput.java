/*
 * Holds a list of term options and a flag to hide term selection, and parcels the list first and
 * then the flag. The Parcel constructor reads them in that same order and rebuilds the list with
 * ComboOutputData.CREATOR.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class FirmTransactionsTermListMobileOutput extends BaseGsonOutput implements Parcelable {

	public boolean hideTermSelect;
	public List<ComboOutputData> termList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written before the flag even though the flag is declared first; the reader follows this
		// write order, not the declaration order.
		dest.writeTypedList(termList);
		dest.writeByte((byte) (hideTermSelect ? 1 : 0));
	}

	public FirmTransactionsTermListMobileOutput() {
	}

	protected FirmTransactionsTermListMobileOutput(Parcel in) {
		// A list written as null on the writing side reads back as null.
		termList = in.createTypedArrayList(ComboOutputData.CREATOR);
		hideTermSelect = in.readByte() != 0;
	}

	public static final Creator<FirmTransactionsTermListMobileOutput> CREATOR = new Creator<FirmTransactionsTermListMobileOutput>() {
		@Override
		public FirmTransactionsTermListMobileOutput createFromParcel(Parcel in) {
			return new FirmTransactionsTermListMobileOutput(in);
		}

		@Override
		public FirmTransactionsTermListMobileOutput[] newArray(int size) {
			return new FirmTransactionsTermListMobileOutput[size];
		}
	};
}
