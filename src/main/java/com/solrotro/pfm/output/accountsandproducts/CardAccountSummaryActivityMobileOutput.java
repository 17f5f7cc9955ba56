/*
 * Represents one card summary transaction row, with amount info, merchant and reward texts and the
 * row's key, passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor share a fixed sequence. CREATOR and the static getCreator hand out the same creator,
 * which calls the Parcel constructor.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CardAccountSummaryActivityMobileOutput extends BaseGsonOutput
		implements Parcelable  {

	/**
	 * Parcels first, followed by amountInfoForIconColor, which carries an int icon color and an
	 * amount string.
	 */
	public CardActivityAmountMobileOutput amountInfo;
	public CardAccountSummaryAmountInfoOutput amountInfoForIconColor;
    public String goldExplanation;
    public String goldReward;
    public String installment;
    public String merchantCity;
    public String merchantName;
    public String processDate;
    public String reward;
    public String tagName;
    public String rewardType;
    public String rewardWithLeftSign;
    public int rewardColorForSM;

    public BigDecimal goldRewardTotal;
    public boolean goldCard;
    public String currency;
    /** The transaction's key, which the card dispute sends back for the picked rows. */
    public String itemValue;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Only these thirteen values go into the parcel. Base-class state, rewardColorForSM,
	 * goldRewardTotal, goldCard and currency read back as Java defaults.
	 */
	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// The incoming flags are passed on to both nested parcelables. A null amountInfo or
		// amountInfoForIconColor is written as null and reads back as null.
		dest.writeParcelable(this.amountInfo, arg1);
		dest.writeParcelable(this.amountInfoForIconColor, arg1);
        dest.writeString(this.goldExplanation);
        dest.writeString(this.goldReward);
        dest.writeString(this.installment);
        dest.writeString(this.merchantCity);
        dest.writeString(this.merchantName);
        dest.writeString(this.processDate);
        dest.writeString(this.reward);
        dest.writeString(this.tagName);
        dest.writeString(this.rewardType);
        dest.writeString(this.rewardWithLeftSign);
        dest.writeString(this.itemValue);
	}

	public CardAccountSummaryActivityMobileOutput() {}

	/**
	 * The read order must match writeToParcel: two parcelables, the ten strings from
	 * goldExplanation to rewardWithLeftSign, then itemValue.
	 */
	public CardAccountSummaryActivityMobileOutput(Parcel parcel) {
		// readParcelable needs the nested class's loader to find its CREATOR. The cast matches the
		// type written at the same position.
		this.amountInfo = (CardActivityAmountMobileOutput) parcel.readParcelable(CardActivityAmountMobileOutput.class.getClassLoader());
		this.amountInfoForIconColor = (CardAccountSummaryAmountInfoOutput) parcel.readParcelable(CardAccountSummaryAmountInfoOutput.class
			.getClassLoader());
		this.goldExplanation = parcel.readString();
		this.goldReward = parcel.readString();
		this.installment = parcel.readString();
		this.merchantCity = parcel.readString();
		this.merchantName = parcel.readString();
		this.processDate = parcel.readString();
		this.reward = parcel.readString();
		this.tagName = parcel.readString();
        this.rewardType = parcel.readString();
        this.rewardWithLeftSign = parcel.readString();
        this.itemValue = parcel.readString();
	}

	/**
	 * Returns the same CREATOR instance, for callers that use a method rather than the field.
	 */
	public static Parcelable.Creator<CardAccountSummaryActivityMobileOutput> getCreator() {
		return CREATOR;
	}

	public static final Parcelable.Creator<CardAccountSummaryActivityMobileOutput> CREATOR = new Parcelable.Creator<CardAccountSummaryActivityMobileOutput>() {
		public CardAccountSummaryActivityMobileOutput createFromParcel(Parcel source) {
			return new CardAccountSummaryActivityMobileOutput(source);
		}

		public CardAccountSummaryActivityMobileOutput[] newArray(int size) {
			return new CardAccountSummaryActivityMobileOutput[size];
		}
	};
}
