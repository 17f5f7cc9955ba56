/*
 * Wraps the flat view of the account list: one TransAccountMobileModelOutput holding the accounts,
 * plus a list of label/value entries. Both travel in a Parcel after BaseGsonOutput's data, the
 * model as a nested Parcelable and the entries as a typed list. The reading constructor takes them
 * back in that order.
 */
package com.solrotro.pfm.output.accountlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.pfm.output.common.ComboOutputListData;

import java.util.List;

/**
 *      
 * AccountsListViewContainer is the serialized object received from server response.
 * It contains TransAccountMobileModelOutput
 *      
 *         
 */
public class AccountsListViewContainer extends BaseGsonOutput implements Parcelable{

	public TransAccountMobileModelOutput transAccountListModelOutput;
	public List<ComboOutputListData> transAccountLabelValueList;

	public AccountsListViewContainer() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		
		// The nested model is stored with its class name, which is why the reader passes
		// TransAccountMobileModelOutput's class loader.
		dest.writeParcelable(transAccountListModelOutput, flags);
		dest.writeTypedList(transAccountLabelValueList);
	}

	protected AccountsListViewContainer(Parcel in) {
		super.readFromParcel(in);
		
		transAccountListModelOutput = in
				.readParcelable(TransAccountMobileModelOutput.class
						.getClassLoader());
		// createTypedArrayList rebuilds each entry through ComboOutputListData.CREATOR and returns
		// null when a null list was written.
		transAccountLabelValueList = in.createTypedArrayList(ComboOutputListData.CREATOR);
	}

	public static final Parcelable.Creator<AccountsListViewContainer> CREATOR = new Parcelable.Creator<AccountsListViewContainer>() {
		public AccountsListViewContainer createFromParcel(Parcel source) {
			return new AccountsListViewContainer(source);
		}

		public AccountsListViewContainer[] newArray(int size) {
			return new AccountsListViewContainer[size];
		}
	};

}
