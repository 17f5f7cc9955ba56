/*
 * Groups a card's transaction rows with the card number, currency, gold reward data and header
 * flag, and parcels them for Android. The parcel holds, in order, the row list, cardNum, currency,
 * goldCard, goldRewardTotal as text, rewardType and showHeader. transactionTitle, header and
 * base-class state are not written, so they read back as null or defaults.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.DecimalParser;

public class CardAccountSummaryActivityModelMobileOutput extends BaseGsonOutput implements Parcelable {

	public List<CardAccountSummaryActivityMobileOutput> activityList;
	public String cardNum;
	public boolean showHeader;
	public String currency;
	public BigDecimal goldRewardTotal;
	public boolean goldCard;
	public String rewardType;
	public String transactionTitle;
	/** The section's title where the dispute lists a past term's transactions. */
	public String header;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// writeList stores each row together with its class name, and that name is how readList
		// later rebuilds it.
		dest.writeList(this.activityList);
		dest.writeString(this.cardNum);
		dest.writeString(this.currency);
		// Booleans are written inverted: true becomes 0 and false becomes 1. The constructor
		// undoes this, so goldCard true writes 0, and !(0 != 0) gives true again.
		dest.writeInt(this.goldCard ? 0 : 1);
		// BigDecimal has no parcel method of its own, so it travels as the string from
		// DecimalParser.toDecimalString and is rebuilt with DecimalParser.parseDecimal.
		dest.writeString(DecimalParser.toDecimalString(this.goldRewardTotal));
		dest.writeString(this.rewardType);
		dest.writeInt(this.showHeader ? 0 : 1);
	}

	public CardAccountSummaryActivityModelMobileOutput() {}

	public void setActivityList(List<CardAccountSummaryActivityMobileOutput> activityList) {
		this.activityList = activityList;
	}

	public CardAccountSummaryActivityModelMobileOutput(Parcel parcel) {
		activityList = new ArrayList<CardAccountSummaryActivityMobileOutput>();
		// activityList is set to a fresh ArrayList, which readList fills. The row class's loader
		// lets it find CardAccountSummaryActivityMobileOutput's CREATOR.
		parcel.readList(activityList, CardAccountSummaryActivityMobileOutput.class.getClassLoader());
		this.cardNum = parcel.readString();
		this.currency = parcel.readString();
		this.goldCard = (!(parcel.readInt() != 0));
		this.goldRewardTotal = DecimalParser.parseDecimal(parcel.readString());
		this.rewardType = parcel.readString();
		// Uses the same inverted encoding as goldCard and is read last, matching the final
		// writeInt.
		this.showHeader = !(parcel.readInt() != 0);
	}

	public static Parcelable.Creator<CardAccountSummaryActivityModelMobileOutput> getCreator() {
		return CREATOR;
	}

	public static final Parcelable.Creator<CardAccountSummaryActivityModelMobileOutput> CREATOR = new Parcelable.Creator<CardAccountSummaryActivityModelMobileOutput>() {
		public CardAccountSummaryActivityModelMobileOutput createFromParcel(Parcel source) {
			return new CardAccountSummaryActivityModelMobileOutput(source);
		}

		public CardAccountSummaryActivityModelMobileOutput[] newArray(int size) {
			return new CardAccountSummaryActivityModelMobileOutput[size];
		}
	};

}
