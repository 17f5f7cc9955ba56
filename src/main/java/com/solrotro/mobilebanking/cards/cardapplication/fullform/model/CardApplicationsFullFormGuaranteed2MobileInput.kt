/*
 * Holds the guarantee amount, the requested limit and the chosen blockage account for the second
 * guaranteed step. It adds a hash built from these values to the request and can also travel as a
 * Parcelable. The fields are nullable and mutable, so the hash covers their values only as they
 * stand when addSecurityValues runs.
 */
package com.solrotro.mobilebanking.cards.cardapplication.fullform.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import java.math.BigDecimal

import app.core.NumberFormatter

data class CardApplicationsFullFormGuaranteed2MobileInput(
    var guaranteeAmount: BigDecimal? = null,
    var requestedLimitAmount: BigDecimal? = null,
    var selectedBlockageAccountItemValue: String? = null
) : BaseGsonInput(), Parcelable {

    /**
     * The base call runs first, and only then are timestamp and operatingSystemType read into the
     * hash input.
     */
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        // The hash input is the timestamp, the session id and the OS type, followed by each
        // non-null field in a fixed order. A null field adds nothing at all, so a null
        // guaranteeAmount and a null requestedLimitAmount give the same input as each other.
        val builder = StringBuilder().apply {
            append(timestamp)
            append(sessionId)
            append(operatingSystemType)
            guaranteeAmount?.let {
                // Both amounts go through NumberFormatter.format with the same pattern, and
                // changing the pattern changes the hash.
                append(NumberFormatter.format(it, "###,###,###,###,##0.00"))
            }
            requestedLimitAmount?.let {
                append(NumberFormatter.format(it, "###,###,###,###,##0.00"))
            }
            selectedBlockageAccountItemValue?.let {
                append(it)
            }
            // addHashValue gets the builder itself, after every part has been appended.
            addHashValue(this)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable and writeString both accept null, so the nullable fields can be
        // written as they are.
        parcel.writeSerializable(guaranteeAmount)
        parcel.writeSerializable(requestedLimitAmount)
        parcel.writeString(selectedBlockageAccountItemValue)
    }

    /**
     * The companion object itself is named CREATOR, so Kotlin exposes it as the static CREATOR
     * field that Android requires.
     */
    companion object CREATOR : Parcelable.Creator<CardApplicationsFullFormGuaranteed2MobileInput> {
        override fun createFromParcel(parcel: Parcel): CardApplicationsFullFormGuaranteed2MobileInput {
            // The reads follow the write order, and the nullable casts let a null amount survive
            // the round trip.
            return CardApplicationsFullFormGuaranteed2MobileInput(
                    guaranteeAmount = parcel.readSerializable() as BigDecimal?,
                    requestedLimitAmount = parcel.readSerializable() as BigDecimal?,
                    selectedBlockageAccountItemValue = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardApplicationsFullFormGuaranteed2MobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
