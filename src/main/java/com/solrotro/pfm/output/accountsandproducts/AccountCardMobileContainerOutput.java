/*
 * Holds one response's account, card, ATM, prepaid and virtual card containers plus the other-bank
 * data, and lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must visit the same values in the same order: base state, five containers, two
 * titles, two other-bank containers, then the info text. CREATOR is how the platform rebuilds the
 * object, by calling the protected constructor.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class AccountCardMobileContainerOutput extends BaseGsonOutput implements Parcelable {
	public TransAccountMobileModelOutput accountContainer;
	public TransCardMobileModelOutput cardContainer;
	public ATMCardMobileModelOutput atmCardContainer;
	public TransPrepaidCardMobileModelOutput prepaidCardContainer;
	public TransCardMobileModelOutput virtualCardContainer;
	public String accountTitle = null;
	public String cardTitle = null;
	/** The customer's accounts at other banks, the other banks (providers) and their note. */
	public OtherBankAccountMobileModelOutput otherBankAccountContainer;
	public OtherBankProviderMobileModelOutput otherBankProviderContainer;
	public String otherBankInfoText;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Whatever the base class writes goes into the parcel first, so the constructor's
		// readFromParcel call must also come before any field read.
		super.writeToParcel(dest);
		// Each container is written with flags 0, and a null container is written as null and
		// reads back as null.
		dest.writeParcelable(this.accountContainer, 0);
		dest.writeParcelable(this.cardContainer, 0);
		// The parcel order here is virtual, prepaid, ATM, which differs from the field declaration
		// order; the constructor reads in this same order, and any reordering must change both
		// methods together.
		dest.writeParcelable(this.virtualCardContainer, 0);
		dest.writeParcelable(this.prepaidCardContainer, 0);
		dest.writeParcelable(this.atmCardContainer, 0);
		dest.writeString(this.accountTitle);
		dest.writeString(this.cardTitle);
		dest.writeParcelable(this.otherBankAccountContainer, 0);
		dest.writeParcelable(this.otherBankProviderContainer, 0);
		dest.writeString(this.otherBankInfoText);
		}

	public AccountCardMobileContainerOutput() {}

	protected AccountCardMobileContainerOutput(Parcel in) {
		super.readFromParcel(in);
		// Each readParcelable is given the loader of the field's own class so the nested type's
		// CREATOR can be found.
		this.accountContainer = in.readParcelable(TransAccountMobileModelOutput.class.getClassLoader());
		this.cardContainer = in.readParcelable(TransCardMobileModelOutput.class.getClassLoader());
		// virtualCardContainer uses the TransCardMobileModelOutput loader, the same as
		// cardContainer, because both fields have that type.
		this.virtualCardContainer = in.readParcelable(TransCardMobileModelOutput.class.getClassLoader());
		this.prepaidCardContainer = in.readParcelable(TransPrepaidCardMobileModelOutput.class.getClassLoader());
		this.atmCardContainer = in.readParcelable(ATMCardMobileModelOutput.class.getClassLoader());
		this.accountTitle = in.readString();
        this.cardTitle = in.readString();
		this.otherBankAccountContainer = in.readParcelable(OtherBankAccountMobileModelOutput.class.getClassLoader());
		this.otherBankProviderContainer = in.readParcelable(OtherBankProviderMobileModelOutput.class.getClassLoader());
		this.otherBankInfoText = in.readString();
	}

	public static final Creator<AccountCardMobileContainerOutput> CREATOR = new Creator<AccountCardMobileContainerOutput>() {
		public AccountCardMobileContainerOutput createFromParcel(Parcel source) {
			return new AccountCardMobileContainerOutput(source);
		}

		public AccountCardMobileContainerOutput[] newArray(int size) {
			return new AccountCardMobileContainerOutput[size];
		}
	};
}
