/*
 * Carries the card, amount, location and QR code of a card QR payment request, hashes them for
 * signing, and passes them through a Parcel. addSecurityValues lets the base class add its values
 * first, then passes the assembled string to addHashValue. The parcel writer and CREATOR move the
 * five fields in one shared order.
 */
package com.solrotro.mobilebanking.cards.qrpayment.data.model

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.input.application.PublicBaseMobileInput
import app.core.NumberFormatter
import java.math.BigDecimal

data class CardQRPaymentOkInput(
    var cardItemValue: String?,
    var amount: BigDecimal?,
    var longitude: String?,
    var latitude: String?,
    var qrCode: String?
) : PublicBaseMobileInput(), Parcelable {

    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)

        // The hash input is timestamp, session id and system type, then each non-null field in a
        // fixed order; a null field adds nothing, not even a separator.
        val hashStringBuilder = StringBuilder().apply {
            append(timestamp)
            append(sessionId)
            append(operatingSystemType)
            cardItemValue?.let { append(cardItemValue) }
            // The amount enters the hash formatted with digit grouping and exactly two decimals,
            // not as the raw BigDecimal.
            amount?.let { append(NumberFormatter.format(it, "###,###,###,###,##0.00")) }
            longitude?.let { append(longitude) }
            latitude?.let { append(latitude) }
            qrCode?.let { append(qrCode) }
        }

        addHashValue(hashStringBuilder)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(cardItemValue)
            writeSerializable(amount)
            writeString(longitude)
            writeString(latitude)
            writeString(qrCode)
        }
    }

    companion object CREATOR : Parcelable.Creator<CardQRPaymentOkInput> {
        override fun createFromParcel(parcel: Parcel): CardQRPaymentOkInput {
            return CardQRPaymentOkInput(
                cardItemValue = parcel.readString(),
                amount = parcel.readSerializable() as BigDecimal?,
                longitude = parcel.readString(),
                latitude = parcel.readString(),
                qrCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardQRPaymentOkInput?> {
            return arrayOfNulls(size)
        }
    }
}
