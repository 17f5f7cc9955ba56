package com.solrotro.pfm.output.accountsandproducts.debitcards;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.ATMCardConnectedAccountsMobileOutput;

public class CardListMobileOutput extends BaseGsonOutput implements Parcelable {

	public String outPrName;

	public String formattedCardNum;

	public String itemValue;

	public boolean isDebitWithoutAccount;

	public boolean virtualDebitCard;

	public boolean isCommercialDebit;

	public boolean showArkCardTransactionDisputeButton;

	public boolean withdrawLimitChangeAllowed;

	public String outProductNum;

	public boolean showRenewButton;

	public ATMCardConnectedAccountsMobileOutput[] accounts;

	public CardListMobileOutput() {
	}

	protected CardListMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.outPrName = in.readString();
		this.formattedCardNum = in.readString();
		this.itemValue = in.readString();
		this.isDebitWithoutAccount = in.readByte() != 0;
		this.virtualDebitCard = in.readByte() != 0;
		this.isCommercialDebit = in.readByte() != 0;
		this.showArkCardTransactionDisputeButton = in.readByte() != 0;
		this.withdrawLimitChangeAllowed = in.readByte() != 0;
		this.outProductNum = in.readString();
		this.showRenewButton = in.readByte() != 0;
		this.accounts = in.createTypedArray(ATMCardConnectedAccountsMobileOutput.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeString(this.outPrName);
		dest.writeString(this.formattedCardNum);
		dest.writeString(this.itemValue);
		dest.writeByte(this.isDebitWithoutAccount ? (byte) 1 : (byte) 0);
		dest.writeByte(this.virtualDebitCard ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isCommercialDebit ? (byte) 1 : (byte) 0);
		dest.writeByte(this.showArkCardTransactionDisputeButton ? (byte) 1 : (byte) 0);
		dest.writeByte(this.withdrawLimitChangeAllowed ? (byte) 1 : (byte) 0);
		dest.writeString(this.outProductNum);
		dest.writeByte(this.showRenewButton ? (byte) 1 : (byte) 0);
		dest.writeTypedArray(this.accounts, flags);
	}

	public static final Parcelable.Creator<CardListMobileOutput> CREATOR = new Parcelable.Creator<CardListMobileOutput>() {
		@Override
		public CardListMobileOutput createFromParcel(Parcel source) {
			return new CardListMobileOutput(source);
		}

		@Override
		public CardListMobileOutput[] newArray(int size) {
			return new CardListMobileOutput[size];
		}
	};

}
