/*
 * Carries a spendings and earnings summary: two totals, a currency, two item lists, two combo
 * lists, tab and tagging settings, and tagging offers. It implements Android's Parcelable.
 * writeToParcel flattens the fields, and CREATOR hands the Parcel to the Parcel constructor, which
 * rebuilds them in the same sequence. Amounts travel as strings through DecimalParser rather than
 * as BigDecimal objects, and booleans travel as ints. List elements are read back with their own
 * class loaders, so every element type must be a value that Parcel.writeList can write.
 */
package com.solrotro.pfm.output.spendingsandearnings;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.DecimalParser;

public class SpendingsAndEarningsContainerMobileOutput extends BaseGsonOutput implements Parcelable {

	public BigDecimal spendingTotalAmount;
	public BigDecimal earningTotalAmount;
	public String currency;
	public List<SpendingsAndEarningsListItemMobileOutput> spendingsList;
	public List<SpendingsAndEarningsListItemMobileOutput> earningsList;
	public List<ComboOutputData> periodTypeList;
	public List<ComboOutputData> productTypeList;
	/** Whether the summary offers tagging spendings (its footer row). */
	public boolean shouldDisplayTagging;
	/** The tab the summary opens on: 0 earnings, 1 spendings. */
	public int tabType;
	/** Whether the tagged spendings page offers movements to tag (taggingOfferList, under taggingOfferText). */
	public boolean showTaggingOffers;
	public String taggingOfferText;
	public List<SpendingEarningTagOfferListMobileOutput> taggingOfferList;

	/**
	 * Leaves every field at its Java default: lists and amounts null, flags false, tabType 0.
	 */
	public SpendingsAndEarningsContainerMobileOutput() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: two amounts, currency, then spendings,
	 * earnings, period types, product types, tab type, the two tagging flags, the offer text and
	 * the offer list. Swapping any two reads shifts every later value.
	 */
	public SpendingsAndEarningsContainerMobileOutput(final Parcel parcel) {
		this.spendingTotalAmount = DecimalParser.parseDecimal(parcel.readString());
		this.earningTotalAmount = DecimalParser.parseDecimal(parcel.readString());
		this.currency = parcel.readString();

		// Each list is created empty before readList, since readList adds into an existing list. A
		// list written as null comes back here as an empty list, not as null.
		this.spendingsList = new ArrayList<SpendingsAndEarningsListItemMobileOutput>();
		parcel.readList(this.spendingsList, SpendingsAndEarningsListItemMobileOutput.class.getClassLoader());

		this.earningsList = new ArrayList<SpendingsAndEarningsListItemMobileOutput>();
		parcel.readList(this.earningsList, SpendingsAndEarningsListItemMobileOutput.class.getClassLoader());

		this.periodTypeList = new ArrayList<ComboOutputData>();
		parcel.readList(this.periodTypeList,  ComboOutputData.class.getClassLoader());

		this.productTypeList = new ArrayList<ComboOutputData>();
		parcel.readList(this.productTypeList,   ComboOutputData.class.getClassLoader());

		this.tabType = parcel.readInt();
		// Any nonzero int reads as true, matching the 1 or 0 that writeToParcel writes.
		this.shouldDisplayTagging = parcel.readInt() != 0;
		this.showTaggingOffers = parcel.readInt() != 0;
		this.taggingOfferText = parcel.readString();

		this.taggingOfferList = new ArrayList<SpendingEarningTagOfferListMobileOutput>();
		parcel.readList(this.taggingOfferList, SpendingEarningTagOfferListMobileOutput.class.getClassLoader());

	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// Amounts are written as strings by DecimalParser.toDecimalString and read back by
		// DecimalParser.parseDecimal, so the two conversions must stay inverse to each other.
		dest.writeString(DecimalParser.toDecimalString(this.spendingTotalAmount));
		dest.writeString(DecimalParser.toDecimalString(this.earningTotalAmount));
		dest.writeString(this.currency);

		// writeList writes the element count and then each element; the constructor's matching
		// readList must sit at the same position in the sequence.
		dest.writeList(this.spendingsList);

		dest.writeList(this.earningsList);
		
		dest.writeList(this.periodTypeList);
		
		dest.writeList(this.productTypeList);

		dest.writeInt(this.tabType);
		dest.writeInt(this.shouldDisplayTagging ? 1 : 0);
		dest.writeInt(this.showTaggingOffers ? 1 : 0);
		dest.writeString(this.taggingOfferText);
		dest.writeList(this.taggingOfferList);
		

	}

	/**
	 * Android finds this static CREATOR field to rebuild instances. createFromParcel delegates to
	 * the Parcel constructor, and newArray sizes arrays for typed-array reads.
	 */
	public static final Parcelable.Creator<SpendingsAndEarningsContainerMobileOutput> CREATOR = new Parcelable.Creator<SpendingsAndEarningsContainerMobileOutput>() {
		@Override
		public SpendingsAndEarningsContainerMobileOutput createFromParcel(final Parcel source) {
			return new SpendingsAndEarningsContainerMobileOutput(source);
		}

		@Override
		public SpendingsAndEarningsContainerMobileOutput[] newArray(final int size) {
			return new SpendingsAndEarningsContainerMobileOutput[size];
		}
	};
}
