/*
 * A labeled group of detail rows that can be parceled: base state, the label, then the list of
 * OutputMobileData rows, read back in that same order.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class AccountDetailGroupMobileOutput extends BaseGsonOutput implements Parcelable {
	public String groupLabel;
	public List<OutputMobileData> detailInfoList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeString(this.groupLabel);
		// writeTypedList stores the rows without their class names, so reading them back needs
		// OutputMobileData.CREATOR, which the constructor passes.
		dest.writeTypedList(this.detailInfoList);
	}

	public AccountDetailGroupMobileOutput() {}

	protected AccountDetailGroupMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.groupLabel = in.readString();
		// Returns null if a null list was written; otherwise it returns a new ArrayList.
		this.detailInfoList = in.createTypedArrayList(OutputMobileData.CREATOR);
	}

	public static final Creator<AccountDetailGroupMobileOutput> CREATOR = new Creator<AccountDetailGroupMobileOutput>() {
		public AccountDetailGroupMobileOutput createFromParcel(Parcel source) {
			return new AccountDetailGroupMobileOutput(source);
		}

		public AccountDetailGroupMobileOutput[] newArray(int size) {
			return new AccountDetailGroupMobileOutput[size];
		}
	};
}
