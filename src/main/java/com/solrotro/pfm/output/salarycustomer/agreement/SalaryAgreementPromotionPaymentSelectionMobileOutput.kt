/*
 * Holds a promotion payment selection (two amounts, a currency, a header string, and the chosen
 * party, method and frequency) as nullable properties that can be filled after construction and
 * sent through a Parcel. The Parcel constructor and writeToParcel use one fixed field order.
 * CREATOR delegates to that constructor.
 */
package com.solrotro.pfm.output.salarycustomer.agreement

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

open class  SalaryAgreementPromotionPaymentSelectionMobileOutput: BaseGsonOutput, Parcelable {
	var pCashPaymentAmount: BigDecimal? = null
	var pInstPaymentAmount: BigDecimal? = null
	var pCurrencyCode: String? = null
	var pAgreementTypeHeaderInfo: String? = null
	var selectedPaymentParty: String? = null
	var selectedPaymentMethod: String? = null
	var selectedPaymentFrequencyName: String? = null

	/**
	 * Leaves every field null, and the Parcel constructor delegates here before filling the
	 * fields.
	 */
	constructor()

	constructor(parcel: Parcel): this() {
		// Cast to a nullable type because writeSerializable accepts null, and readSerializable
		// then returns null.
		pCashPaymentAmount = parcel.readSerializable() as BigDecimal?
		pInstPaymentAmount = parcel.readSerializable() as BigDecimal?
		pCurrencyCode = parcel.readString()
		pAgreementTypeHeaderInfo = parcel.readString()
		selectedPaymentParty = parcel.readString()
		selectedPaymentMethod = parcel.readString()
		selectedPaymentFrequencyName = parcel.readString()
	}

	/**
	 * Must match the Parcel constructor's order: the two amounts first, then the five strings.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeSerializable(pCashPaymentAmount)
		parcel.writeSerializable(pInstPaymentAmount)
		parcel.writeString(pCurrencyCode)
		parcel.writeString(pAgreementTypeHeaderInfo)
		parcel.writeString(selectedPaymentParty)
		parcel.writeString(selectedPaymentMethod)
		parcel.writeString(selectedPaymentFrequencyName)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Naming the companion CREATOR provides the static CREATOR field that Android looks up when
	 * unparcelling.
	 */
	companion object CREATOR : Parcelable.Creator<SalaryAgreementPromotionPaymentSelectionMobileOutput> {
		override fun createFromParcel(parcel: Parcel): SalaryAgreementPromotionPaymentSelectionMobileOutput {
			return SalaryAgreementPromotionPaymentSelectionMobileOutput(parcel)
		}

		override fun newArray(size: Int): Array<SalaryAgreementPromotionPaymentSelectionMobileOutput?> {
			return arrayOfNulls(size)
		}
	}
}
