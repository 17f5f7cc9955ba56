/*
 * Wraps the grouped view of the account list as a single list of groups, parcelled after the base
 * data.
 */
package com.solrotro.pfm.output.accountlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

/**
 *      
 * AccountsGroupViewContainer is the serialized object received from server response.
 * It contains multiple AccountGroupMobileOutputContainer according group view
 *      
 *         
 */
public class AccountsGroupViewContainer extends BaseGsonOutput implements Parcelable{

	public AccountsGroupViewContainer() {
	}

	public List<AccountGroupMobileOutputContainer> accountGroups;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {	
		super.writeToParcel(dest);
		
		// writeList writes each group with writeValue, class name included, so the reader needs a
		// class loader rather than a CREATOR.
		dest.writeList(accountGroups);
	}

	protected AccountsGroupViewContainer(Parcel in) {
		super.readFromParcel(in);
		
		// readList only appends to an existing list, so a fresh ArrayList is made first. If null
		// was written, nothing is appended and accountGroups ends up empty, not null.
		accountGroups = new ArrayList<AccountGroupMobileOutputContainer>();
		in.readList(accountGroups, AccountGroupMobileOutputContainer.class.getClassLoader());
	}

	public static final Parcelable.Creator<AccountsGroupViewContainer> CREATOR = new Parcelable.Creator<AccountsGroupViewContainer>() {
		public AccountsGroupViewContainer createFromParcel(Parcel source) {
			return new AccountsGroupViewContainer(source);
		}

		public AccountsGroupViewContainer[] newArray(int size) {
			return new AccountsGroupViewContainer[size];
		}
	};

}
