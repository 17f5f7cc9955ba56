/*
 * Holds a set of package-level text codes and a list of per-attribute entries, and flattens them
 * into an Android Parcel and back. A Parcel carries no field names, so writeToParcel and the
 * Parcel constructor must touch the fields in the same order. The nested list is handed to
 * CardPackageAttributeListMobileOutput's own writer and CREATOR.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CardPackageAttributeContainerMobileOutput extends BaseGsonOutput implements Parcelable {

	public String epckgType;
	public String estatusCd;
	public String epurcTransactionInd;
	public String ecashAdvanceInd;
	public String einstTxnInd;
	public String ecampaignInd;
	public String eparameterNameText;
	public String eexpText;
	public List<CardPackageAttributeListMobileOutput> cardPackageAttributeList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.epckgType);
		dest.writeString(this.estatusCd);
		dest.writeString(this.epurcTransactionInd);
		dest.writeString(this.ecashAdvanceInd);
		dest.writeString(this.einstTxnInd);
		dest.writeString(this.ecampaignInd);
		dest.writeString(this.eparameterNameText);
		dest.writeString(this.eexpText);
		// writeTypedList writes the element count and then each element. A null list is written as
		// a -1 count, which createTypedArrayList reads back as null rather than as an empty list.
		dest.writeTypedList(this.cardPackageAttributeList);
	}

	public CardPackageAttributeContainerMobileOutput() {
	}

	protected CardPackageAttributeContainerMobileOutput(Parcel in) {
		this.epckgType = in.readString();
		this.estatusCd = in.readString();
		this.epurcTransactionInd = in.readString();
		this.ecashAdvanceInd = in.readString();
		this.einstTxnInd = in.readString();
		this.ecampaignInd = in.readString();
		this.eparameterNameText = in.readString();
		this.eexpText = in.readString();
		// This must use the element type's CREATOR, so that each entry is rebuilt by that class's
		// Parcel constructor.
		this.cardPackageAttributeList = in.createTypedArrayList(CardPackageAttributeListMobileOutput.CREATOR);
	}

	public static final Parcelable.Creator<CardPackageAttributeContainerMobileOutput> CREATOR = new Parcelable.Creator<CardPackageAttributeContainerMobileOutput>() {
		@Override
		public CardPackageAttributeContainerMobileOutput createFromParcel(Parcel source) {
			return new CardPackageAttributeContainerMobileOutput(source);
		}

		@Override
		public CardPackageAttributeContainerMobileOutput[] newArray(int size) {
			return new CardPackageAttributeContainerMobileOutput[size];
		}
	};
}
