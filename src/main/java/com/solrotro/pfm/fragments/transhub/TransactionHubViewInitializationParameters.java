/*
 * Carries the navigation state that a transaction hub page receives, and flattens it to and from
 * an Android Parcel so it can travel in fragment arguments. The superclass state is written first,
 * then this class's fields in one fixed sequence. The parcel constructor must read exactly the
 * sequence that writeToParcel writes, so adding, removing or reordering a field in one method and
 * not the other shifts every later read. Booleans travel as single bytes, nested beans as
 * Parcelables, and the hub type as its enum ordinal.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.bean.BaseParcelableBean;
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.carddetail.CardDetailNewMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionInfoHubMenuMobileOutput;
import com.solrotro.pfm.output.deeplinking.DeeplinkHubDataOutput;
import com.solrotro.pfm.output.sendinvitation.PublicTokenExistanceCheckOutput;

public class TransactionHubViewInitializationParameters extends NavigationCommonBasePageOutput implements Parcelable
{
	/**
	 * Lets Android rebuild instances from a parcel through the protected constructor; newArray
	 * only allocates the typed array that Android needs for parcelable arrays.
	 */
	public static final Creator<TransactionHubViewInitializationParameters> CREATOR = new Creator<TransactionHubViewInitializationParameters>()
	{
		public final TransactionHubViewInitializationParameters[] newArray(int i)
		{
			return new TransactionHubViewInitializationParameters[i];
		}

		public final TransactionHubViewInitializationParameters createFromParcel(Parcel parcel)
		{
			return new TransactionHubViewInitializationParameters(parcel);
		}
	};
	/**
	 * Null is allowed and is encoded as -1 in the parcel rather than as an ordinal.
	 */
	public TransactionsHubActivity.HubType hubType;
	public int parentHubItemKey;
	public boolean fromMarketInfoPage;
	public boolean fromAccountPage;
	public boolean fromCards;
	public boolean fromSideMenu;
	public boolean isAddPosAggregationBankFlag;
	public TransCardMobileOutput transCardOutput;
	public CardDetailNewMobileOutput cardDetailOutput;
	public String customPageTitle;
	public CardListMobileOutput atmCardOutput;
	public boolean igarantiSavingAccountExists;
	public boolean checkDefaultAccount;
	public boolean checkTLAccount;
	public boolean isSavingAccountParamsTaken;
	public PublicTokenExistanceCheckOutput checkOutput;
	/**
	 * Any bean type may be placed here, but it survives parcelling only if its runtime class is
	 * also Parcelable.
	 */
	public BaseOutputBean customArgs;
	public boolean isAddOtherBankVisible;
	public boolean navigateFromRGADashboard;
	public boolean isSegmentOk;
	public boolean isHealthInsuranceVisible;
	public DeeplinkHubDataOutput hubData;
	public PensionInfoHubMenuMobileOutput pensionInfoHubMenuMobileOutput;
	public boolean otherBankAuthFlag;
	public boolean fromQuickAction;
	public boolean accountQuickAction;
	public boolean fromAddOtherBankFlow;
	public boolean isInvestmentsFromDeeplink;

	/**
	 * These defaults keep hubData non-null for pages built in code; the two flags are already
	 * false by Java default, so their assignments only make the starting state explicit.
	 */
	public TransactionHubViewInitializationParameters()
	{
		checkOutput = null;
		customArgs = null;
		hubData = new DeeplinkHubDataOutput();
		fromAddOtherBankFlow = false;
		isInvestmentsFromDeeplink = false;
	}

	protected TransactionHubViewInitializationParameters(Parcel parcel)
	{
		// The same defaults are set first, but most are then overwritten by values read below;
		// customArgs stays null when the parcel says no custom arguments were written.
		checkOutput = null;
		customArgs = null;
		hubData = new DeeplinkHubDataOutput();
		fromAddOtherBankFlow = false;
		isInvestmentsFromDeeplink = false;
		// Must come first because writeToParcel writes the superclass state before any field of
		// this class.
		super.readFromParcel(parcel);
		int readInt = parcel.readInt();
		// Decodes the ordinal that writeToParcel wrote, so 2 becomes values()[2]. The mapping
		// depends on the enum's declaration order: reordering HubType constants changes which type
		// an existing parcel decodes to, and an out-of-range ordinal throws
		// ArrayIndexOutOfBoundsException.
		hubType = (readInt == -1) ? null : TransactionsHubActivity.HubType.values()[readInt];
		parentHubItemKey = parcel.readInt();
		fromMarketInfoPage = (parcel.readByte() != 0);
		fromAccountPage = (parcel.readByte() != 0);
		fromCards = (parcel.readByte() != 0);
		fromSideMenu = (parcel.readByte() != 0);
		transCardOutput = (TransCardMobileOutput)parcel.readParcelable(TransCardMobileOutput.class.getClassLoader());
		cardDetailOutput = (CardDetailNewMobileOutput)parcel.readParcelable(CardDetailNewMobileOutput.class.getClassLoader());
		customPageTitle = parcel.readString();
		atmCardOutput = (CardListMobileOutput)parcel.readParcelable(ATMCardMobileOutput.class.getClassLoader());
		igarantiSavingAccountExists = (parcel.readByte() != 0);
		checkDefaultAccount = (parcel.readByte() != 0);
		checkTLAccount = (parcel.readByte() != 0);
		isSavingAccountParamsTaken = (parcel.readByte() != 0);
		// fromQuickAction and accountQuickAction are written at the matching position.
		fromQuickAction = (parcel.readByte() != 0);
		accountQuickAction = (parcel.readByte() != 0);
		navigateFromRGADashboard = (parcel.readByte() != 0);
		isSegmentOk = (parcel.readByte() != 0);
		isHealthInsuranceVisible = (parcel.readByte() != 0);
		// Presence marker for customArgs: the class name and the bean follow only when this byte
		// is non-zero, mirroring the instanceof check in writeToParcel.
		boolean z = parcel.readByte() != 0;
		if (z)
		{
			String string = parcel.readString();
			try
			{
				// The class name stored ahead of the bean lets that class's own loader resolve a
				// concrete subtype that is not known at compile time.
				customArgs = (BaseOutputBean)parcel.readParcelable(Class.forName(string).getClassLoader());
			}
			catch (ClassNotFoundException e)
			{
				// Class.forName throws before any bean bytes are consumed, so the parcel position
				// is still correct when this retry reads with the base bean's loader.
				customArgs = (BaseOutputBean)parcel.readParcelable(BaseOutputBean.class.getClassLoader());
			}
		}
		// Replaces the default hubData created above with the value read from the parcel.
		hubData = (DeeplinkHubDataOutput)parcel.readParcelable(BaseParcelableBean.class.getClassLoader());
		pensionInfoHubMenuMobileOutput = (PensionInfoHubMenuMobileOutput)parcel.readParcelable(PensionInfoHubMenuMobileOutput.class.getClassLoader());
		isInvestmentsFromDeeplink = (parcel.readByte() != 0);
		isAddPosAggregationBankFlag = (parcel.readByte() != 0);
		isAddOtherBankVisible = (parcel.readByte() != 0);
		otherBankAuthFlag = (parcel.readByte() != 0);
		fromAddOtherBankFlow = (parcel.readByte() != 0);
	}

	public int describeContents()
	{
		return 0;
	}

	/**
	 * The flags argument is forwarded only when writing customArgs; every other nested bean is
	 * written with flags 0.
	 */
	public void writeToParcel(Parcel parcel, int i)
	{
		super.writeToParcel(parcel);
		// -1 marks a null hub type, since ordinals start at 0.
		parcel.writeInt(hubType == null ? -1 : hubType.ordinal());
		parcel.writeInt(parentHubItemKey);
		parcel.writeByte((byte)(fromMarketInfoPage ? 1 : 0));
		parcel.writeByte((byte)(fromAccountPage ? 1 : 0));
		parcel.writeByte((byte)(fromCards ? 1 : 0));
		parcel.writeByte((byte)(fromSideMenu ? 1 : 0));
		parcel.writeParcelable(transCardOutput, 0);
		parcel.writeParcelable(cardDetailOutput, 0);
		parcel.writeString(customPageTitle);
		parcel.writeParcelable(atmCardOutput, 0);
		parcel.writeByte((byte)(igarantiSavingAccountExists ? 1 : 0));
		parcel.writeByte((byte)(checkDefaultAccount ? 1 : 0));
		parcel.writeByte((byte)(checkTLAccount ? 1 : 0));
		parcel.writeByte((byte)(isSavingAccountParamsTaken ? 1 : 0));
		parcel.writeByte((byte)(fromQuickAction ? 1 : 0));
		parcel.writeByte((byte)(accountQuickAction ? 1 : 0));
		parcel.writeByte((byte)(navigateFromRGADashboard ? 1 : 0));
		parcel.writeByte((byte)(isSegmentOk ? 1 : 0));
		parcel.writeByte((byte)(isHealthInsuranceVisible ? 1 : 0));
		// A null or non-Parcelable customArgs writes a 0 byte and nothing else, so the reader
		// leaves customArgs null.
		parcel.writeByte((byte)(customArgs instanceof Parcelable ? 1 : 0));
		if (customArgs instanceof Parcelable)
		{
			// The runtime class name is written before the bean so the reader can choose that
			// class's loader.
			parcel.writeString(customArgs.getClass().getName());
			parcel.writeParcelable((Parcelable)customArgs, i);
		}
		parcel.writeParcelable(hubData, 0);
		parcel.writeParcelable(pensionInfoHubMenuMobileOutput, 0);
		parcel.writeByte((byte)(isInvestmentsFromDeeplink ? 1 : 0));
		parcel.writeByte((byte)(isAddPosAggregationBankFlag ? 1 : 0));
		parcel.writeByte((byte)(isAddOtherBankVisible ? 1 : 0));
		parcel.writeByte((byte)(otherBankAuthFlag ? 1 : 0));
		parcel.writeByte((byte)(fromAddOtherBankFlow ? 1 : 0));
	}
}
