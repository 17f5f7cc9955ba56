/*
 * Carries a card item value and an amount for a QR payment maximum debt check. It adds both to the
 * request hash and moves them through a Parcel.
 */
package com.solrotro.mobilebanking.cards.qrpayment.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.input.application.PublicBaseMobileInput

import java.math.BigDecimal

import app.core.NumberFormatter

data class CardQRPaymentMaxDebtControlInput(
    var cardItemValue: String?,
    var amount: BigDecimal?
) : PublicBaseMobileInput(), Parcelable {

    /**
     * Calls the base first, then hashes timestamp, session id and operating system type, followed
     * by each optional field only when it is non-null.
     */
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)

        StringBuilder().apply {
            append(timestamp)
            append(sessionId)
            append(operatingSystemType)
            cardItemValue?.let {
                append(it)
            }
            // The amount is hashed as NumberFormatter's text for the two-decimal pattern, not as
            // the raw BigDecimal.
            amount?.let {
                append(NumberFormatter.format(it, "###,###,###,###,##0.00"))
            }
        }.also {
            addHashValue(it)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardItemValue)
        // BigDecimal goes through Java serialization. createFromParcel casts it back, so a null
        // amount stays null.
        parcel.writeSerializable(amount)
    }

    companion object CREATOR : Parcelable.Creator<CardQRPaymentMaxDebtControlInput> {
        override fun createFromParcel(parcel: Parcel): CardQRPaymentMaxDebtControlInput {
            return CardQRPaymentMaxDebtControlInput(
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<CardQRPaymentMaxDebtControlInput?> {
            return arrayOfNulls(size)
        }
    }
}
