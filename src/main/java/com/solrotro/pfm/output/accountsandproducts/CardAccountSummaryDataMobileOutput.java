/*
 * Card summary data: summary rows, per-card transaction groups, reward information and e-mail
 * options, plus titles and section items for display. The parcel holds six values in a set order
 * (summary list, activity list, hasNoBaseCurrencyActivity, reward info, e-mail list,
 * isShowTotalMil), and the Parcel constructor reads the same six back. The setters only assign
 * fields. Both titles and sectionSummaryInformationList are not parceled and come back null after
 * unparceling.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.SectionListItem;

import java.util.ArrayList;
import java.util.List;

public class CardAccountSummaryDataMobileOutput extends BaseGsonOutput implements Parcelable {

	public List<CardAccountSummaryInformationMobileOutput> summaryInformationList;
	public List<CardAccountSummaryActivityModelMobileOutput> activityModelList;
	public String sectionSummaryInformationTitle;
	public String transactionTitle;
	public boolean hasNoBaseCurrencyActivity;
	public CardAccountSummaryRewardInformationMobileOutput rewardInformation;
	public List<CardAccountSummaryExtreEmailTypeMobileOutput> emailInfoList;
	public boolean isShowTotalMil;

	/**
	 * Display items set through setSectionSummaryInformationList; they are not included in the
	 * parcel.
	 */
	public List<SectionListItem> sectionSummaryInformationList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each list element goes out with its class name, which is why the constructor passes a
		// class loader for every list.
		dest.writeList(this.summaryInformationList);
		dest.writeList(this.activityModelList);
		// Inverted boolean: true goes out as 0 and false as 1, and the constructor's !(readInt()
		// != 0) turns 0 back into true.
		dest.writeInt(this.hasNoBaseCurrencyActivity ? 0 : 1);
		// flags is passed on to the nested reward parcelable, which sits between the two booleans.
		dest.writeParcelable(this.rewardInformation, flags);
		dest.writeList(this.emailInfoList);
		dest.writeInt(this.isShowTotalMil ? 0 : 1);
	}

	public CardAccountSummaryDataMobileOutput() {}

	public void setSummaryInformationList(List<CardAccountSummaryInformationMobileOutput> summaryInformationList) {
		this.summaryInformationList = summaryInformationList;
	}

	public void setActivityModelList(List<CardAccountSummaryActivityModelMobileOutput> activityModelList) {
		this.activityModelList = activityModelList;
	}

	public void setRewardInformation(CardAccountSummaryRewardInformationMobileOutput rewardInformation) {
		this.rewardInformation = rewardInformation;
	}

	public void setEmailInfoList(List<CardAccountSummaryExtreEmailTypeMobileOutput> emailInfoList) {
		this.emailInfoList = emailInfoList;
	}

	public CardAccountSummaryDataMobileOutput(Parcel parcel) {
		// Each list gets a new ArrayList that readList fills, using the element type's loader so
		// the rows' CREATORs can be found.
		ClassLoader classLoader = CardAccountSummaryInformationMobileOutput.class.getClassLoader();
		this.summaryInformationList = new ArrayList<CardAccountSummaryInformationMobileOutput>();
		parcel.readList(this.summaryInformationList, classLoader);

		ClassLoader classLoaderActivity = CardAccountSummaryActivityModelMobileOutput.class.getClassLoader();
		this.activityModelList = new ArrayList<CardAccountSummaryActivityModelMobileOutput>();
		parcel.readList(this.activityModelList, classLoaderActivity);
		// Reads back the inverted value, so a stored 1 gives false.
		this.hasNoBaseCurrencyActivity = !(parcel.readInt() != 0);

		// Reads the reward parcelable in the same slot writeToParcel gives it, after the first
		// boolean and before the e-mail list.
		this.rewardInformation = parcel.readParcelable(CardAccountSummaryRewardInformationMobileOutput.class.getClassLoader());

		ClassLoader classLoaderEmail = CardAccountSummaryExtreEmailTypeMobileOutput.class.getClassLoader();
		this.emailInfoList = new ArrayList<CardAccountSummaryExtreEmailTypeMobileOutput>();
		parcel.readList(this.emailInfoList, classLoaderEmail);

		// Read last, matching the final writeInt and its inverted encoding.
		this.isShowTotalMil = !(parcel.readInt() != 0);
	}

	/**
	 * Returns the same CREATOR instance as the static field.
	 */
	public static Parcelable.Creator<CardAccountSummaryDataMobileOutput> getCreator() {
		return CREATOR;
	}

	public static final Parcelable.Creator<CardAccountSummaryDataMobileOutput> CREATOR = new Parcelable.Creator<CardAccountSummaryDataMobileOutput>() {
		public CardAccountSummaryDataMobileOutput createFromParcel(Parcel source) {
			return new CardAccountSummaryDataMobileOutput(source);
		}

		public CardAccountSummaryDataMobileOutput[] newArray(int size) {
			return new CardAccountSummaryDataMobileOutput[size];
		}
	};

	/**
	 * @param sectionSummaryInformationList
	 *            the sectionSummaryInformationList to set
	 */
	public void setSectionSummaryInformationList(List<SectionListItem> sectionSummaryInformationList) {
		this.sectionSummaryInformationList = sectionSummaryInformationList;
	}

	/**
	 * @param sectionSummaryInformationTitle
	 *            the sectionSummaryInformationTitle to set
	 */
	public void setSectionSummaryInformationTitle(String sectionSummaryInformationTitle) {
		this.sectionSummaryInformationTitle = sectionSummaryInformationTitle;
	}

}
