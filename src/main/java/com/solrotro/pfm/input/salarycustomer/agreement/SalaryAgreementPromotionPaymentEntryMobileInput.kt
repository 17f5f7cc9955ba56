/*
 * Carries a cash and an instalment promotion amount with a currency code, and can be written to
 * and rebuilt from an Android Parcel. addSecurityValues calls the base version first. It then
 * joins the timestamp, session id, operating system type and each non-null field in a fixed order,
 * and passes the builder to addHashValue.
 */
package com.solrotro.pfm.input.salarycustomer.agreement

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import java.math.BigDecimal

import app.core.NumberFormatter

data class SalaryAgreementPromotionPaymentEntryMobileInput(var cashPromotionAmount: BigDecimal?, var instPromotionAmount: BigDecimal?, var currencyCode: String?): BaseGsonInput(),
        Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SalaryAgreementPromotionPaymentEntryMobileInput> {
            // Reads the values in the same order that writeToParcel writes them. Changing only one
            // of the two orders would put a value into the wrong field or make the cast fail.
            override fun createFromParcel(parcel: Parcel) = SalaryAgreementPromotionPaymentEntryMobileInput(parcel.readSerializable() as BigDecimal?, parcel.readSerializable() as BigDecimal?, parcel.readString())

            override fun newArray(size: Int): Array<SalaryAgreementPromotionPaymentEntryMobileInput?> = arrayOfNulls(size)
        }
    }

    override public fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)

        val sb = StringBuilder()
        sb.append(timestamp)
        sb.append(sessionId)
        sb.append(operatingSystemType)

        // A null field adds nothing, so a missing cash amount moves the later values forward in
        // the joined string.
        cashPromotionAmount?.let { sb.append(NumberFormatter.format(it, "###,###,###,###,##0.00")) }
        instPromotionAmount?.let { sb.append(NumberFormatter.format(it, "###,###,###,###,##0.00")) }
        currencyCode?.let { sb.append(currencyCode) }

        addHashValue(sb)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(cashPromotionAmount)
        parcel.writeSerializable(instPromotionAmount)
        parcel.writeString(currencyCode)
    }
}
