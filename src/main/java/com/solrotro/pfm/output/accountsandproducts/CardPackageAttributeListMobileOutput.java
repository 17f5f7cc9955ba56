/*
 * Carries one card package attribute as a mix of text codes, date strings and BigDecimal counts,
 * rates and amounts, and copies it through an Android Parcel. Strings go through writeString and
 * readString, and every BigDecimal goes through writeSerializable and readSerializable, so any
 * numeric field may be null and comes back as null. CardPackageAttributeContainerMobileOutput
 * rebuilds lists of these through CREATOR, so the field order here is also part of that nested
 * format.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CardPackageAttributeListMobileOutput extends BaseGsonOutput implements Parcelable {

	public String epropertyType;
	public String etccCode;
	public String estatusCode;
	/**
	 * Numeric values are BigDecimal, so amounts and rates keep their exact decimal scale. They are
	 * parcelled as Serializable objects rather than as primitives.
	 */
	public BigDecimal epropParameterNum;
	public String eadditionalPropInd;
	public String epackageType;
	public String epropStatusCode;
	public BigDecimal eminShiftDayCount;
	public BigDecimal emaxShiftDayCount;
	public BigDecimal eminInstallmentNum;
	public BigDecimal emaxInstallmentNum;
	public BigDecimal efixDayCount;
	public BigDecimal etotalShiftDayCnt;
	public BigDecimal efundingDayCount;
	public BigDecimal ediscountRate;
	public BigDecimal eplusInstlCount;
	public BigDecimal etrxShiftCount;
	public BigDecimal eminimumAmount;
	public BigDecimal emaximumAmount;
	/**
	 * Dates stay as the text received, and nothing in this class parses or checks them.
	 */
	public String estartDate;
	public String eendDate;
	public String eexplanationText;
	public BigDecimal efeeAmount;
	public BigDecimal eminFeeAmount;
	public BigDecimal etxnFeeRate;
	public String etccExpl;
	public BigDecimal edueMonthCnt;
	public String echannelCode;
	public String epropertyName;
	public String itemValue;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.epropertyType);
		dest.writeString(this.etccCode);
		dest.writeString(this.estatusCode);
		// The kind of each write must match the read at the same position. A BigDecimal written
		// with writeSerializable has to be read with readSerializable and cast back, or the stream
		// shifts and every later field is read wrongly.
		dest.writeSerializable(this.epropParameterNum);
		dest.writeString(this.eadditionalPropInd);
		dest.writeString(this.epackageType);
		dest.writeString(this.epropStatusCode);
		dest.writeSerializable(this.eminShiftDayCount);
		dest.writeSerializable(this.emaxShiftDayCount);
		dest.writeSerializable(this.eminInstallmentNum);
		dest.writeSerializable(this.emaxInstallmentNum);
		dest.writeSerializable(this.efixDayCount);
		dest.writeSerializable(this.etotalShiftDayCnt);
		dest.writeSerializable(this.efundingDayCount);
		dest.writeSerializable(this.ediscountRate);
		dest.writeSerializable(this.eplusInstlCount);
		dest.writeSerializable(this.etrxShiftCount);
		dest.writeSerializable(this.eminimumAmount);
		dest.writeSerializable(this.emaximumAmount);
		dest.writeString(this.estartDate);
		dest.writeString(this.eendDate);
		dest.writeString(this.eexplanationText);
		dest.writeSerializable(this.efeeAmount);
		dest.writeSerializable(this.eminFeeAmount);
		dest.writeSerializable(this.etxnFeeRate);
		dest.writeString(this.etccExpl);
		dest.writeSerializable(this.edueMonthCnt);
		dest.writeString(this.echannelCode);
		dest.writeString(this.epropertyName);
		dest.writeString(this.itemValue);
	}

	public CardPackageAttributeListMobileOutput() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them. A new field must go in at
	 * the same position in both methods.
	 */
	protected CardPackageAttributeListMobileOutput(Parcel in) {
		this.epropertyType = in.readString();
		this.etccCode = in.readString();
		this.estatusCode = in.readString();
		// The cast holds only because the matching write stored a BigDecimal. A null written there
		// comes back as null, and the cast still passes.
		this.epropParameterNum = (BigDecimal) in.readSerializable();
		this.eadditionalPropInd = in.readString();
		this.epackageType = in.readString();
		this.epropStatusCode = in.readString();
		this.eminShiftDayCount = (BigDecimal) in.readSerializable();
		this.emaxShiftDayCount = (BigDecimal) in.readSerializable();
		this.eminInstallmentNum = (BigDecimal) in.readSerializable();
		this.emaxInstallmentNum = (BigDecimal) in.readSerializable();
		this.efixDayCount = (BigDecimal) in.readSerializable();
		this.etotalShiftDayCnt = (BigDecimal) in.readSerializable();
		this.efundingDayCount = (BigDecimal) in.readSerializable();
		this.ediscountRate = (BigDecimal) in.readSerializable();
		this.eplusInstlCount = (BigDecimal) in.readSerializable();
		this.etrxShiftCount = (BigDecimal) in.readSerializable();
		this.eminimumAmount = (BigDecimal) in.readSerializable();
		this.emaximumAmount = (BigDecimal) in.readSerializable();
		this.estartDate = in.readString();
		this.eendDate = in.readString();
		this.eexplanationText = in.readString();
		this.efeeAmount = (BigDecimal) in.readSerializable();
		this.eminFeeAmount = (BigDecimal) in.readSerializable();
		this.etxnFeeRate = (BigDecimal) in.readSerializable();
		this.etccExpl = in.readString();
		this.edueMonthCnt = (BigDecimal) in.readSerializable();
		this.echannelCode = in.readString();
		this.epropertyName = in.readString();
		this.itemValue = in.readString();
	}

	/**
	 * Parcel and the containing list use this CREATOR to rebuild instances. newArray only
	 * allocates an empty array of the given size.
	 */
	public static final Parcelable.Creator<CardPackageAttributeListMobileOutput> CREATOR = new Parcelable.Creator<CardPackageAttributeListMobileOutput>() {
		@Override
		public CardPackageAttributeListMobileOutput createFromParcel(Parcel source) {
			return new CardPackageAttributeListMobileOutput(source);
		}

		@Override
		public CardPackageAttributeListMobileOutput[] newArray(int size) {
			return new CardPackageAttributeListMobileOutput[size];
		}
	};
}
