/*
 * Bundles asset, debt and policy lists with their totals, exchange rates and a currency code, and
 * moves them across Android Parcels. writeToParcel and the Parcel constructor handle values in the
 * same order: superclass part, three typed lists, nine decimals sent as strings through
 * DecimalParser, then currencyCode. CREATOR is what Android uses to rebuild the object.
 * getAssetsArrayList and getDebtsArrayList hand out ArrayList copies of two of the lists.
 */
package com.solrotro.pfm.output.assetsanddebts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.DecimalParser;

public class AssetsAndDebtsContainerMobileOutput extends BaseGsonOutput implements Parcelable{
	/**
	 * The three lists start empty, so code can add to them at once; after a Parcel read they hold
	 * whatever createTypedArrayList returned.
	 */
	public List<AssetsAndDebtsListItemMobileOutput> assets = new ArrayList<AssetsAndDebtsListItemMobileOutput>();
	public List<AssetsAndDebtsListItemMobileOutput> debts = new ArrayList<AssetsAndDebtsListItemMobileOutput>();
	public List<AssetsAndDebtsListItemMobileOutput> policies = new ArrayList<AssetsAndDebtsListItemMobileOutput>();
	public BigDecimal totalAssetAmount; 
	public BigDecimal totalDebtAmount;
	public BigDecimal totalPolicyAmount;
	public BigDecimal totalAssetAmountUSD;
	public BigDecimal totalAssetAmountEUR;
	public BigDecimal rateUSD;
	public BigDecimal rateEUR;
	public BigDecimal totalDebtAmountUSD;
	public BigDecimal totalDebtAmountEUR;
	public String currencyCode = "TL";
	
	

	public AssetsAndDebtsContainerMobileOutput() {
		super();
	}

	/**
	 * Reads in exactly the order writeToParcel wrote: decimals come back grouped as asset, debt,
	 * policy, then rates, which differs from declaration order, so a new field must go at the same
	 * spot on both sides.
	 */
	public AssetsAndDebtsContainerMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.assets = in.createTypedArrayList(AssetsAndDebtsListItemMobileOutput.CREATOR);
		this.debts = in.createTypedArrayList(AssetsAndDebtsListItemMobileOutput.CREATOR);
		this.policies = in.createTypedArrayList(AssetsAndDebtsListItemMobileOutput.CREATOR);
		this.totalAssetAmount = DecimalParser.parseDecimal(in.readString());
		this.totalAssetAmountUSD = DecimalParser.parseDecimal(in.readString());
		this.totalAssetAmountEUR = DecimalParser.parseDecimal(in.readString());
		this.totalDebtAmount = DecimalParser.parseDecimal(in.readString());
		this.totalDebtAmountUSD = DecimalParser.parseDecimal(in.readString());
		this.totalDebtAmountEUR = DecimalParser.parseDecimal(in.readString());
		this.totalPolicyAmount = DecimalParser.parseDecimal(in.readString());
		this.rateUSD =  DecimalParser.parseDecimal(in.readString());
		this.rateEUR =  DecimalParser.parseDecimal(in.readString());
		this.currencyCode = in.readString();
	}

	public static final Parcelable.Creator<AssetsAndDebtsContainerMobileOutput> CREATOR = new Parcelable.Creator<AssetsAndDebtsContainerMobileOutput>() {
		@Override
		public AssetsAndDebtsContainerMobileOutput createFromParcel(Parcel in) {
			return new AssetsAndDebtsContainerMobileOutput(in);

		}

		@Override
		public AssetsAndDebtsContainerMobileOutput[] newArray(int size) {
			return new AssetsAndDebtsContainerMobileOutput[size];
		}

	};

	/**
	 * Returns a new ArrayList holding the same item objects as assets, so adding or removing
	 * entries in the result leaves assets unchanged while edits to an item show in both; assets
	 * must be non-null or addAll throws.
	 */
	public ArrayList<AssetsAndDebtsListItemMobileOutput> getAssetsArrayList() {
		ArrayList<AssetsAndDebtsListItemMobileOutput> assetsListItems = new ArrayList<AssetsAndDebtsListItemMobileOutput>();
		assetsListItems.addAll(this.assets);
		return assetsListItems;
	}

	public ArrayList<AssetsAndDebtsListItemMobileOutput> getDebtsArrayList() {
		ArrayList<AssetsAndDebtsListItemMobileOutput> debtsListItems = new ArrayList<AssetsAndDebtsListItemMobileOutput>();
		debtsListItems.addAll(this.debts);
		return debtsListItems;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Superclass state is written first because the Parcel constructor reads it first with
		// super.readFromParcel.
		super.writeToParcel(dest);
		dest.writeTypedList(this.assets);
		dest.writeTypedList(this.debts);
		dest.writeTypedList(this.policies);
		dest.writeString(DecimalParser.toDecimalString(this.totalAssetAmount));
		dest.writeString(DecimalParser.toDecimalString(this.totalAssetAmountUSD));
		dest.writeString(DecimalParser.toDecimalString(this.totalAssetAmountEUR));
		dest.writeString(DecimalParser.toDecimalString(this.totalDebtAmount));
		dest.writeString(DecimalParser.toDecimalString(this.totalDebtAmountUSD));
		dest.writeString(DecimalParser.toDecimalString(this.totalDebtAmountEUR));
		dest.writeString(DecimalParser.toDecimalString(this.totalPolicyAmount));
		dest.writeString(DecimalParser.toDecimalString(this.rateUSD));
		dest.writeString(DecimalParser.toDecimalString(this.rateEUR));
		dest.writeString(this.currencyCode);

	}

}
