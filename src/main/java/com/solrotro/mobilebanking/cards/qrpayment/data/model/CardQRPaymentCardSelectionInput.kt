/*
 * Carries the last card item value for a QR payment card selection request. It adds that value to
 * the request hash and moves it through a Parcel.
 */
package com.solrotro.mobilebanking.cards.qrpayment.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.input.application.PublicBaseMobileInput

data class CardQRPaymentCardSelectionInput(
    var lastCardItemValue: String?
) : PublicBaseMobileInput(), Parcelable {

    /**
     * Calls the base first. Then it joins timestamp, session id, operating system type and, when
     * present, the last card item value, and hands the result to addHashValue. The append order
     * decides the hashed text.
     */
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)

        StringBuilder().apply {
            append(timestamp)
            append(sessionId)
            append(operatingSystemType)
            // When the value is null nothing is appended, so the hash covers only the three base
            // fields.
            lastCardItemValue?.let {
                append(it)
            }
        }.also {
            addHashValue(it)
        }
    }

    /**
     * Writes only this class's own field, which createFromParcel reads back as its single
     * argument.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lastCardItemValue)
    }

    companion object CREATOR : Parcelable.Creator<CardQRPaymentCardSelectionInput> {
        override fun createFromParcel(parcel: Parcel): CardQRPaymentCardSelectionInput {
            return CardQRPaymentCardSelectionInput(parcel.readString())
        }

        override fun newArray(size: Int): Array<CardQRPaymentCardSelectionInput?> {
            return arrayOfNulls(size)
        }
    }
}
