/*
 * Carries the options a transaction hub page is opened with and moves them between components as a
 * Parcel. writeToParcel writes the base class fields first and then each field in a fixed order.
 * The Parcel constructor, reached through CREATOR, reads them back in exactly that order. Adding,
 * removing or moving a field therefore means changing both methods the same way; otherwise every
 * later value is read into the wrong field.
 */
package com.solrotro.pfm.activity;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionInfoHubMenuMobileOutput;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;

/**
 * İşlem merkezinin parametrelerinin saklandığı sınıf.
 * Bu sınıfa yazılırken Parcelable mimarisini kullanmaya dikkat edilmeli. 
 *
 */
public class TransactionHubViewInitializationParameters extends
		NavigationCommonBasePageOutput implements Parcelable {

	public TransactionsHubActivity.HubType hubType;
	public int parentHubItemKey;
	public boolean fromMarketInfoPage;
	public boolean fromAccountPage;
	public boolean fromCards;
	public boolean fromSideMenu;
	public TransCardMobileOutput transCardOutput;
	public CardDetailMobileOutput cardDetailOutput;
	public CardListMobileOutput atmCardOutput;
	public String customPageTitle;
	public boolean igarantiSavingAccountExists;
	public boolean checkDefaultAccount;
	public boolean checkTLAccount;
	public boolean isSavingAccountParamsTaken;
	/** The pension hubs' contract (PensionContractDetailActivity) and whether health insurance shows. */
	public PensionInfoHubMenuMobileOutput pensionInfoHubMenuMobileOutput;
	public boolean isHealthInsuranceVisible;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base fields go first, matching super.readFromParcel at the start of the Parcel
		// constructor.
		super.writeToParcel(dest);
		// hubType is stored as its ordinal, with -1 for null, and the reader indexes
		// HubType.values() with that number. Writer and reader therefore need the same constant
		// order; for example, null writes -1 and reads back as null.
		dest.writeInt(this.hubType == null ? -1 : this.hubType.ordinal());
		dest.writeInt(this.parentHubItemKey);
		// Each boolean is written as one byte, 1 or 0, and read back as true for any non-zero
		// byte.
		dest.writeByte(fromMarketInfoPage ? (byte) 1 : (byte) 0);
		dest.writeByte(fromAccountPage ? (byte) 1 : (byte) 0);
		dest.writeByte(fromCards ? (byte) 1 : (byte) 0);
		dest.writeByte(fromSideMenu ? (byte) 1 : (byte) 0);
		dest.writeParcelable(transCardOutput, 0);
		dest.writeParcelable(cardDetailOutput, 0);
		// customPageTitle sits between the two card outputs both here and in the reader. What must
		// match is this write order, not the order the fields are declared in.
		dest.writeString(this.customPageTitle);
		dest.writeParcelable(atmCardOutput, 0);
		dest.writeByte(igarantiSavingAccountExists ? (byte) 1 : (byte) 0);
		dest.writeByte(checkDefaultAccount ? (byte) 1 : (byte) 0);
		dest.writeByte(checkTLAccount ? (byte) 1 : (byte) 0);
		dest.writeByte(isSavingAccountParamsTaken ? (byte) 1 : (byte) 0);
		dest.writeParcelable(pensionInfoHubMenuMobileOutput, 0);
		dest.writeByte(isHealthInsuranceVisible ? (byte) 1 : (byte) 0);
	}
	
	/**
	 * Fields start as null, 0 or false, and callers fill in whatever the target hub needs.
	 */
	public TransactionHubViewInitializationParameters() {
		super();
	}

	protected TransactionHubViewInitializationParameters(Parcel in) {
		super.readFromParcel(in);
		int tmpHubType = in.readInt();
		this.hubType = tmpHubType == -1 ? null : TransactionsHubActivity.HubType
				.values()[tmpHubType];
		this.parentHubItemKey = in.readInt();
		this.fromMarketInfoPage = in.readByte() != 0;
		this.fromAccountPage = in.readByte() != 0;
		this.fromCards = in.readByte() != 0;
		this.fromSideMenu = in.readByte() != 0;
		// Each nested Parcelable is read with its own class's loader, so its concrete type can be
		// found.
		this.transCardOutput = in.readParcelable(TransCardMobileOutput.class.getClassLoader());
		this.cardDetailOutput = in.readParcelable(CardDetailMobileOutput.class.getClassLoader());
		this.customPageTitle = in.readString();
		this.atmCardOutput = in.readParcelable(CardListMobileOutput.class.getClassLoader());
		this.igarantiSavingAccountExists = in.readByte() != 0;
		this.checkDefaultAccount = in.readByte() != 0;
		this.checkTLAccount = in.readByte() != 0;
		this.isSavingAccountParamsTaken = in.readByte() != 0;
		this.pensionInfoHubMenuMobileOutput = in.readParcelable(PensionInfoHubMenuMobileOutput.class.getClassLoader());
		this.isHealthInsuranceVisible = in.readByte() != 0;
	}

	/**
	 * Android rebuilds instances through this field when unparceling; newArray only allocates the
	 * array.
	 */
	public static final Parcelable.Creator<TransactionHubViewInitializationParameters> CREATOR = new Parcelable.Creator<TransactionHubViewInitializationParameters>() {
		@Override
		public TransactionHubViewInitializationParameters createFromParcel(
				Parcel source) {
			return new TransactionHubViewInitializationParameters(source);
		}

		@Override
		public TransactionHubViewInitializationParameters[] newArray(int size) {
			return new TransactionHubViewInitializationParameters[size];
		}
	};
}
