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
		return 0;
	}

	public SpendingsAndEarningsListItemMobileOutput() {
	}

	/**
	 * Must read the same five values, in the same order, as writeToParcel writes. Otherwise every
	 * later value is misread.
	 */
	public SpendingsAndEarningsListItemMobileOutput(final Parcel parcel) {
		this.tagId = parcel.readString();
		this.tagName = parcel.readString();
		this.transactionCount = DecimalParser.parseDecimal(parcel.readString());
		this.totalAmount = DecimalParser.parseDecimal(parcel.readString());
		this.currency = parcel.readString();
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(this.tagId);
		dest.writeString(this.tagName);
		// transactionCount is a BigDecimal and, like totalAmount, crosses the parcel as a decimal
		// string.
		dest.writeString(DecimalParser.toDecimalString(this.transactionCount));
		dest.writeString(DecimalParser.toDecimalString(this.totalAmount));
		dest.writeString(this.currency);
	}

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
	 * Selection is a plain field set through Selectable, with no notification on change.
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
