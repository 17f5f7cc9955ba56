/*
 * Entry data for the card summary screen: tag and term choices with flags to hide them, the
 * summary data container, the card item and two titles. Only the two hide flags, the tag and term
 * lists, and containerData are parceled, in that order. cardItem, transactonTitle,
 * sectionSummaryInformationTitle and base-class state read back as null or defaults.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.ArrayList;
import java.util.List;

public class CardAccountSummaryEntryMobileOutput extends BaseGsonOutput implements Parcelable {

	public boolean hideTagSelect;
	public boolean hideTermSelect;
	public List<TagMobileOutput> tagList;
	public List<ComboOutputData> termList;
	public CardAccountSummaryDataMobileOutput containerData;
	public TransCardMobileOutput cardItem;
	public String transactonTitle;
	public String sectionSummaryInformationTitle;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Uses the same inverted boolean encoding as the other card summary outputs: hideTagSelect
		// true writes 0, which the constructor reads back as true.
		dest.writeInt(this.hideTagSelect ? 0 : 1);
		dest.writeInt(this.hideTermSelect ? 0 : 1);
		dest.writeList(this.tagList);
		dest.writeList(this.termList);
		// containerData nests the whole CardAccountSummaryDataMobileOutput parcel, with its own
		// fixed order of six values.
		dest.writeParcelable(this.containerData, flags);
	}

	public CardAccountSummaryEntryMobileOutput() {

	}

	public CardAccountSummaryEntryMobileOutput(Parcel parcel) {
		this.hideTagSelect = !(parcel.readInt() != 0);
		this.hideTermSelect = !(parcel.readInt() != 0);
		this.tagList = new ArrayList<TagMobileOutput>();
		// tagList and termList are fresh ArrayLists filled by readList. Each one uses its element
		// type's loader to find that type's class.
		parcel.readList(this.tagList, TagMobileOutput.class.getClassLoader());
		this.termList = new ArrayList<ComboOutputData>();
		parcel.readList(this.termList, ComboOutputData.class.getClassLoader());
		// Read last, because containerData is the final value written.
		this.containerData = parcel.readParcelable(CardAccountSummaryDataMobileOutput.class.getClassLoader());
	}

	public static Parcelable.Creator<CardAccountSummaryEntryMobileOutput> getCreator() {
		return CREATOR;
	}

	public static final Parcelable.Creator<CardAccountSummaryEntryMobileOutput> CREATOR = new Parcelable.Creator<CardAccountSummaryEntryMobileOutput>() {
		public CardAccountSummaryEntryMobileOutput createFromParcel(Parcel source) {
			return new CardAccountSummaryEntryMobileOutput(source);
		}

		public CardAccountSummaryEntryMobileOutput[] newArray(int size) {
			return new CardAccountSummaryEntryMobileOutput[size];
		}
	};

	/**
	 * @param sectionSummaryInformationTitle
	 *            the sectionSummaryInformationTitle to set
	 */
	public void setSectionSummaryInformationTitle(String sectionSummaryInformationTitle) {
		this.sectionSummaryInformationTitle = sectionSummaryInformationTitle;
	}

}
