/*
 * Entry screen data for paying card debt: the user's own and virtual cards, recorded other cards
 * with their accounts, a payment limit, section titles, availability flags and date settings. It
 * can travel through an Android Parcel. writeToParcel writes seven nested Parcelables, four
 * titles, then flags and strings in a fixed order, and the Parcel constructor, called through
 * CREATOR, reads them back in that same order. A field added or moved must change in both methods
 * at the same position, or every later value lands in the wrong field.
 */
package com.solrotro.pfm.output.payments.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;

public class CardDebtPaymentEntryMobileOutput extends BaseGsonOutput implements Parcelable {
    public TransCardMobileModelOutput userVirtualCards;
    public TransCardMobileModelOutput userCards;
    public RecordedOtherBankCardMobileModelOutput recordedOtherBankCardContainer;
    public RecordedOtherGarantiCardMobileModelOutput recordedOtherGarantiCardContainer;
    public AccountCardMobileContainerOutput otherBankCardAccounts;
    public AccountCardMobileContainerOutput otherGarantiCardAccounts;
    public LimitMobileOutput otherBankCardPaymentLimitOutput;	
    public boolean hasNoAvailableCardInfo = false;
    public boolean hasNoAvailableAccountInfo = false;
    public String myCreditCardsTitle = null;
    public String myVirtualCardsTitle = null;
    public String myOtherCardsTitle = null;
    public String otherGarantiCardsTitle = null;
    public boolean isTodayForOtherBank;
    public boolean todayForOtherBankPayment;
    public String processDate;
    public boolean overtime = false;
    public String maxDateLimit;
    
	public static final Parcelable.Creator<CardDebtPaymentEntryMobileOutput> CREATOR = new Parcelable.Creator<CardDebtPaymentEntryMobileOutput>() {
		@Override
		public CardDebtPaymentEntryMobileOutput createFromParcel(Parcel in) {
			return new CardDebtPaymentEntryMobileOutput(in);
		}

		@Override
		public CardDebtPaymentEntryMobileOutput[] newArray(int size) {
			return new CardDebtPaymentEntryMobileOutput[size];
		}
	};

	public CardDebtPaymentEntryMobileOutput() {
	}
	
	/**
	 * Each readParcelable gets the class loader of the nested type so that type's creator can be
	 * found. The order of reads follows writeToParcel exactly.
	 */
	public CardDebtPaymentEntryMobileOutput(Parcel in) {
		userVirtualCards = in.readParcelable(TransCardMobileModelOutput.class.getClassLoader());
		userCards = in.readParcelable(TransCardMobileModelOutput.class.getClassLoader());
		recordedOtherBankCardContainer = in.readParcelable(RecordedOtherBankCardMobileModelOutput.class.getClassLoader());
		recordedOtherGarantiCardContainer = in.readParcelable(RecordedOtherGarantiCardMobileModelOutput.class.getClassLoader());
		otherBankCardAccounts = in.readParcelable(AccountCardMobileContainerOutput.class.getClassLoader());
		otherGarantiCardAccounts = in.readParcelable(AccountCardMobileContainerOutput.class.getClassLoader());
		otherBankCardPaymentLimitOutput = in.readParcelable(LimitMobileOutput.class.getClassLoader());
		// The virtual cards title is read before the credit cards title, matching the write order
		// rather than the order the fields are declared.
		myVirtualCardsTitle = in.readString();
		myCreditCardsTitle = in.readString();
		myOtherCardsTitle = in.readString();
		otherGarantiCardsTitle = in.readString();
		// Booleans are stored inverted: true travels as 0 and false as 1. For example,
		// hasNoAvailableAccountInfo true is written as 0, and 0 == 0 reads back as true; false
		// goes out as 1 and reads back as false.
		hasNoAvailableAccountInfo = in.readInt() == 0;
		hasNoAvailableCardInfo = in.readInt() == 0;
		isTodayForOtherBank = in.readInt() == 0;
		todayForOtherBankPayment = in.readInt() == 0;
		processDate = in.readString();
		overtime = in.readInt() == 0;
		maxDateLimit= in.readString();
	}
	
	/**
	 * These setters do no copying or checks; the field keeps the caller's own object.
	 */
	public void setRecordedOtherBankCardContainer(RecordedOtherBankCardMobileModelOutput recordedOtherBankCardContainer) {
		this.recordedOtherBankCardContainer = recordedOtherBankCardContainer;
	}
	
	public void setRecordedOtherGarantiCardContainer(RecordedOtherGarantiCardMobileModelOutput recordedOtherGarantiCardContainer) {
		this.recordedOtherGarantiCardContainer = recordedOtherGarantiCardContainer;
	}
	
	public void setOtherBankCardAccounts(AccountCardMobileContainerOutput otherBankCardAccounts) {
		this.otherBankCardAccounts = otherBankCardAccounts;
	}
	
	public void setOtherGarantiCardAccounts(AccountCardMobileContainerOutput otherGarantiCardAccounts) {
		this.otherGarantiCardAccounts = otherGarantiCardAccounts;
	}
	
	public void setOtherBankCardPaymentLimitOutput(LimitMobileOutput otherBankCardPaymentLimitOutput) {
		this.otherBankCardPaymentLimitOutput = otherBankCardPaymentLimitOutput;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(userVirtualCards, flags);
		parcel.writeParcelable(userCards, flags);
		parcel.writeParcelable(recordedOtherBankCardContainer, flags);
		parcel.writeParcelable(recordedOtherGarantiCardContainer, flags);
		parcel.writeParcelable(otherBankCardAccounts, flags);
		parcel.writeParcelable(otherGarantiCardAccounts, flags);
		parcel.writeParcelable(otherBankCardPaymentLimitOutput, flags);
		parcel.writeString(myVirtualCardsTitle);
		parcel.writeString(myCreditCardsTitle);
		parcel.writeString(myOtherCardsTitle);
		parcel.writeString(otherGarantiCardsTitle);
		// Writes 0 for true and 1 for false, the encoding the Parcel constructor undoes with == 0.
		// Changing only one side would flip every flag.
		parcel.writeInt(hasNoAvailableAccountInfo?0:1);
		parcel.writeInt(hasNoAvailableCardInfo?0:1);
		parcel.writeInt(isTodayForOtherBank?0:1);
		parcel.writeInt(todayForOtherBankPayment?0:1);
		parcel.writeString(processDate);
		parcel.writeInt(overtime?0:1);
		parcel.writeString(maxDateLimit);
	}

}
