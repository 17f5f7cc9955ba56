/*
 * Represents one branch as seven strings plus a selected flag, and serves both as a selectable
 * list item and as a Parcelable. writeToParcel and the Parcel constructor share the string order
 * branchToString, branchId, branchSubeTipi, branchTipi, branchAdres, branchName, itemValue. Adding
 * a string needs the same position in both methods, or every later field is read from the wrong
 * slot.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.Selectable;
import app.core.SelectableTextItem;

public class GarantiBranchesListMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable, Selectable{

	public String branchToString;
	public String branchId;
	public String branchSubeTipi;
	public String branchTipi;
	public String branchAdres;
	public String branchName;
	public String itemValue;
	/**
	 * Backs the selection methods: setSelected stores the value and isSelected returns it.
	 */
	public boolean selected;

	/**
	 * Reads the seven strings in the order writeToParcel writes them; any string written as null
	 * reads back as null.
	 */
	protected GarantiBranchesListMobileOutput(Parcel in) {
		branchToString = in.readString();
		branchId = in.readString();
		branchSubeTipi = in.readString();
		branchTipi = in.readString();
		branchAdres = in.readString();
		branchName = in.readString();
		itemValue = in.readString();
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(branchToString);
		dest.writeString(branchId);
		dest.writeString(branchSubeTipi);
		dest.writeString(branchTipi);
		dest.writeString(branchAdres);
		dest.writeString(branchName);
		dest.writeString(itemValue);
	}

	public static final Creator<GarantiBranchesListMobileOutput> CREATOR = new Creator<GarantiBranchesListMobileOutput>() {
		@Override
		public GarantiBranchesListMobileOutput createFromParcel(Parcel in) {
			return new GarantiBranchesListMobileOutput(in);
		}

		@Override
		public GarantiBranchesListMobileOutput[] newArray(int size) {
			return new GarantiBranchesListMobileOutput[size];
		}
	};

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public String getTextItemToShow() {
		return null;
	}
}
