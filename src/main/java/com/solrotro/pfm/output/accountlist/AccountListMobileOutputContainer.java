/*
 * Top-level account list reply. It may carry a flat list view, a grouped view or both, flags for
 * an empty product set and search visibility, a view type string and a company list container.
 * Each nested container is itself Parcelable and is written with writeParcelable after the base
 * data, so the whole tree can be put in a Bundle or Intent.
 */
package com.solrotro.pfm.output.accountlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountbalances.CorporateCompanyListMobileModelOutput;

/**
 *      
 * AccountListMobileOutputContainer is the serialized object received from server response. It
 * contains multiple groups according group or no group view selection
 *      
 *         
 */
public class AccountListMobileOutputContainer extends BaseGsonOutput implements Parcelable{

	public AccountsListViewContainer listViewMobileOutput;
	public AccountsGroupViewContainer groupViewMobileOutput;

	public boolean noProductExists;
	public String viewType;
	public boolean searchVisible;
	public CorporateCompanyListMobileModelOutput companyListContainer;

	public AccountListMobileOutputContainer() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {	
		super.writeToParcel(dest);
		
		// Both view containers are written even when one is null; writeParcelable stores a null
		// marker and the reader gets null for that view.
		dest.writeParcelable(listViewMobileOutput, flags);
		dest.writeParcelable(groupViewMobileOutput, flags);
		// Booleans go in as single bytes, 1 or 0, and read back as true for any non-zero byte.
		dest.writeByte((byte) (noProductExists ? 1 : 0));
		dest.writeString(viewType);
		dest.writeByte((byte) (searchVisible ? 1 : 0));
		dest.writeParcelable(companyListContainer, flags);
	}

	/**
	 * Reads in the exact order of writeToParcel: base data, list view, group view,
	 * noProductExists, viewType, searchVisible, company list. Swapping two reads would hand one
	 * field's bytes to another.
	 */
	protected AccountListMobileOutputContainer(Parcel in) {
		super.readFromParcel(in);
		
		listViewMobileOutput = in.readParcelable(AccountsListViewContainer.class
				.getClassLoader());
		groupViewMobileOutput = in.readParcelable(AccountsGroupViewContainer.class
				.getClassLoader());
		noProductExists = in.readByte() != 0;
		viewType = in.readString();
		searchVisible = in.readByte() != 0;
		companyListContainer = in.readParcelable(CorporateCompanyListMobileModelOutput.class.getClassLoader());
	}

	public static final Parcelable.Creator<AccountListMobileOutputContainer> CREATOR = new Parcelable.Creator<AccountListMobileOutputContainer>() {
		public AccountListMobileOutputContainer createFromParcel(Parcel source) {
			return new AccountListMobileOutputContainer(source);
		}

		public AccountListMobileOutputContainer[] newArray(int size) {
			return new AccountListMobileOutputContainer[size];
		}
	};
}
