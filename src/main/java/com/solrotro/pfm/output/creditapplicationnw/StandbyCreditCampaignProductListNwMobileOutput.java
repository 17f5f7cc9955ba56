/*
 * Carries one campaign product offer and lets Android copy it through a Parcel. writeToParcel
 * writes the base class data, then every field in a fixed order. The Parcel constructor reads them
 * back in that same order, and CREATOR hands that constructor to Android when it rebuilds the
 * object. BigDecimal values travel as Serializable, text as strings and the selection flag as one
 * byte.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

/**
 * Implements Selectable through the public selected field, and Parcelable through the constructor,
 * writeToParcel and CREATOR below; those three must change together.
 */
public class StandbyCreditCampaignProductListNwMobileOutput extends BaseGsonOutput implements Selectable, Parcelable {

	public BigDecimal cmpgnCode;
	public String campaignName;
	public String cmpgnPrdtCode;
	public BigDecimal loanAmount;
	public String crCurrencyCode;
	public BigDecimal dueNum;
	public BigDecimal interestRate;
	public BigDecimal instlAmount;
	public BigDecimal contractRate;
	public BigDecimal advanceDelay;
	public BigDecimal monthlyCostRate;
	public BigDecimal yearlyCostRate;
	public String expense;
	public BigDecimal totalInstlmtAmnt;
	public BigDecimal maxLimit;
	public BigDecimal maxVade;
	public BigDecimal custComm;
	/**
	 * Also part of the parcel, written as one byte in the 18th place after the base data.
	 */
	public boolean selected;
	public String itemValue;
	public String instlAmountStr;
	public String interestRateStr;
	public String totalInstlmtAmntStr;
	public String insuranceTypeTr;
	public String insuranceTypeEn;
	public String insuranceAmountStr;
	public String insuranceTeminatlar;

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}

	/**
	 * Declared explicitly because the Parcel constructor removes Java's default one; it leaves
	 * every field null or false for the caller to fill.
	 */
	public StandbyCreditCampaignProductListNwMobileOutput() {
	}

	/**
	 * Called by CREATOR; each read must match the write at the same position in writeToParcel, or
	 * values land in the wrong fields.
	 */
	protected StandbyCreditCampaignProductListNwMobileOutput(Parcel in) {
		// Base data comes first because writeToParcel writes it first with super.writeToParcel.
		super.readFromParcel(in);
		// Serializable reads return an Object, so each BigDecimal field is cast back.
		this.cmpgnCode = (BigDecimal) in.readSerializable();
		this.campaignName = in.readString();
		this.cmpgnPrdtCode = in.readString();
		this.loanAmount = (BigDecimal) in.readSerializable();
		this.crCurrencyCode = in.readString();
		this.dueNum = (BigDecimal) in.readSerializable();
		this.interestRate = (BigDecimal) in.readSerializable();
		this.instlAmount = (BigDecimal) in.readSerializable();
		this.contractRate = (BigDecimal) in.readSerializable();
		this.advanceDelay = (BigDecimal) in.readSerializable();
		this.monthlyCostRate = (BigDecimal) in.readSerializable();
		this.yearlyCostRate = (BigDecimal) in.readSerializable();
		this.expense = in.readString();
		this.totalInstlmtAmnt = (BigDecimal) in.readSerializable();
		this.maxLimit = (BigDecimal) in.readSerializable();
		this.maxVade = (BigDecimal) in.readSerializable();
		this.custComm = (BigDecimal) in.readSerializable();
		// Any nonzero byte counts as true; writeToParcel writes 1 for true and 0 for false.
		this.selected = in.readByte() != 0;
		this.itemValue = in.readString();
		this.instlAmountStr = in.readString();
		this.interestRateStr = in.readString();
		this.totalInstlmtAmntStr = in.readString();
		this.insuranceTypeTr = in.readString();
		this.insuranceTypeEn = in.readString();
		this.insuranceAmountStr = in.readString();
		this.insuranceTeminatlar = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out);
		// From here the order is the contract with the Parcel constructor. To add a field, write
		// and read it at the same position in both, for example after insuranceTeminatlar at the
		// end of each.
		out.writeSerializable(this.cmpgnCode);
		out.writeString(this.campaignName);
		out.writeString(this.cmpgnPrdtCode);
		out.writeSerializable(this.loanAmount);
		out.writeString(this.crCurrencyCode);
		out.writeSerializable(this.dueNum);
		out.writeSerializable(this.interestRate);
		out.writeSerializable(this.instlAmount);
		out.writeSerializable(this.contractRate);
		out.writeSerializable(this.advanceDelay);
		out.writeSerializable(this.monthlyCostRate);
		out.writeSerializable(this.yearlyCostRate);
		out.writeString(this.expense);
		out.writeSerializable(this.totalInstlmtAmnt);
		out.writeSerializable(this.maxLimit);
		out.writeSerializable(this.maxVade);
		out.writeSerializable(this.custComm);
		// Stored as one byte, 1 for true and 0 for false, which the reader turns back with != 0.
		out.writeByte(this.selected ? (byte) 1 : (byte) 0);
		out.writeString(this.itemValue);
		out.writeString(this.instlAmountStr);
		out.writeString(this.interestRateStr);
		out.writeString(this.totalInstlmtAmntStr);
		out.writeString(this.insuranceTypeTr);
		out.writeString(this.insuranceTypeEn);
		out.writeString(this.insuranceAmountStr);
		out.writeString(this.insuranceTeminatlar);
	}

	/**
	 * Android looks up this public static final field named CREATOR to rebuild objects of this
	 * class from a Parcel, so its name and modifiers must stay.
	 */
	public static final Parcelable.Creator<StandbyCreditCampaignProductListNwMobileOutput> CREATOR = new Parcelable.Creator<StandbyCreditCampaignProductListNwMobileOutput>() {
		@Override
		public StandbyCreditCampaignProductListNwMobileOutput createFromParcel(Parcel in) {
			return new StandbyCreditCampaignProductListNwMobileOutput(in);
		}

		@Override
		public StandbyCreditCampaignProductListNwMobileOutput[] newArray(int size) {
			return new StandbyCreditCampaignProductListNwMobileOutput[size];
		}
	};
}
