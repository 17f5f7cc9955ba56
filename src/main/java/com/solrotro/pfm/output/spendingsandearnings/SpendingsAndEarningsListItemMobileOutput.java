/*
 * Describes one spendings or earnings category row: tag, count, total, limit, currency, share and
 * colour. It is Parcelable: writeToParcel flattens the fields, and CREATOR with the Parcel
 * constructor restores them in the same sequence. It is also Selectable, exposing the selected
 * flag through setSelected and isSelected. Decimal values travel as DecimalParser strings, and the
 * two booleans travel as single bytes.
 */
package com.solrotro.pfm.output.spendingsandearnings;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;
import app.core.Selectable;

public class SpendingsAndEarningsListItemMobileOutput extends BaseGsonOutput implements Parcelable, Selectable {

	public String tagId;
	public String tagName;
	public BigDecimal transactionCount;
	public BigDecimal totalAmount;
	public BigDecimal limitAmount;
	public boolean limitDefined;
	public String currency;
	public boolean selected;
	/** The category's share of the period's total, in percent (the summary pie's slice). */
	public BigDecimal percentage;
	/** The category's colour on the summary pie, as #RRGGBB. */
	public String colorCode;

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	/**
	 * Leaves all fields at Java defaults, so selected and limitDefined start false.
	 */
	public SpendingsAndEarningsListItemMobileOutput() {
	}

	/**
	 * Must read the same values, in the same order, as writeToParcel writes. Otherwise every
	 * later value is misread.
	 */
	public SpendingsAndEarningsListItemMobileOutput(final Parcel parcel) {
		this.tagId = parcel.readString();
		this.tagName = parcel.readString();
		this.transactionCount = DecimalParser.parseDecimal(parcel.readString());
		this.totalAmount = DecimalParser.parseDecimal(parcel.readString());
		this.currency = parcel.readString();
		this.limitAmount = DecimalParser.parseDecimal(parcel.readString());
		// Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
		this.limitDefined = parcel.readByte() != 0;
		this.selected = parcel.readByte() != 0;
		this.percentage = DecimalParser.parseDecimal(parcel.readString());
		this.colorCode = parcel.readString();
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(this.tagId);
		dest.writeString(this.tagName);
		// transactionCount is a BigDecimal, so it also travels as a DecimalParser string rather
		// than as an int.
		dest.writeString(DecimalParser.toDecimalString(this.transactionCount));
		dest.writeString(DecimalParser.toDecimalString(this.totalAmount));
		dest.writeString(this.currency);
		dest.writeString(DecimalParser.toDecimalString(this.limitAmount));
		// Each boolean takes one byte, 1 for true and 0 for false; the constructor must read them
		// with readByte in this same order.
		dest.writeByte((byte) (this.limitDefined ? 1 : 0));
		dest.writeByte((byte) (this.selected ? 1 : 0));
		dest.writeString(DecimalParser.toDecimalString(this.percentage));
		dest.writeString(this.colorCode);
	}

	/**
	 * When the container's readList rebuilds each list element, it finds this CREATOR through the
	 * class loader that the container passes in.
	 */
	public static final Parcelable.Creator<SpendingsAndEarningsListItemMobileOutput> CREATOR = new Parcelable.Creator<SpendingsAndEarningsListItemMobileOutput>() {
		@Override
		public SpendingsAndEarningsListItemMobileOutput createFromParcel(final Parcel source) {
			return new SpendingsAndEarningsListItemMobileOutput(source);
		}

		@Override
		public SpendingsAndEarningsListItemMobileOutput[] newArray(final int size) {
			return new SpendingsAndEarningsListItemMobileOutput[size];
		}
	};

	/**
	 * Sets the same selected field that is parcelled, so a selection survives a write-and-read
	 * round trip.
	 */
	@Override
	public void setSelected(final boolean isSelected) {
		this.selected = isSelected;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}
}
