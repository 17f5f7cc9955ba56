/*
 * Request model for closing a card in the transaction dispute flow: it carries a card id and card
 * type, adds both to the security hash material, and round-trips them through a Parcel.
 */
package com.solrotro.mobilebanking.cards.cardtransactiondispute.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class CardTransactionDisputeCardCloseInput(
    var cardId: String? = null,
    var cardType: String? = null
) :
    BaseGsonInput(), Parcelable {

    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)

        // The hash input is timestamp, session id and OS type, then cardId and cardType in that
        // order, each skipped when null; for example, cardId "A1" with a null cardType appends
        // only "A1" after the three base values.
        StringBuilder()
            .apply {
                append(timestamp)
                append(sessionId)
                append(operatingSystemType)
                cardId?.let { append(it) }
                cardType?.let { append(it) }
                addHashValue(this)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the two constructor fields are written, and createFromParcel reads them back
     * positionally in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        parcel.writeString(cardType)
    }

    companion object CREATOR : Parcelable.Creator<CardTransactionDisputeCardCloseInput> {
        override fun createFromParcel(parcel: Parcel): CardTransactionDisputeCardCloseInput {
            return CardTransactionDisputeCardCloseInput(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CardTransactionDisputeCardCloseInput?> {
            return arrayOfNulls(size)
        }

    }
}
