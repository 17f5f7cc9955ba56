/*
 * Request model for starting a card transaction dispute, carrying two selected card values that
 * feed the security hash and are parcelled in a fixed order.
 */
package com.solrotro.mobilebanking.cards.cardtransactiondispute.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class CardTransactionDisputeInput(
    var selectedKCard: String? = null,
    var selectedPCard: String? = null
) :
    BaseGsonInput(), Parcelable {

    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)

        // Base security values come first, then selectedKCard and selectedPCard, each appended
        // only when non-null; with both null, the hash covers just the timestamp, session id and
        // OS type.
        val hashMaterial = StringBuilder()
            .append(timestamp)
            .append(sessionId)
            .append(operatingSystemType)

        selectedKCard?.let { hashMaterial.append(it) }
        selectedPCard?.let { hashMaterial.append(it) }

        addHashValue(hashMaterial)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads these back as the first and second constructor arguments.
        parcel.writeString(selectedKCard)
        parcel.writeString(selectedPCard)
    }

    companion object CREATOR : Parcelable.Creator<CardTransactionDisputeInput> {
        override fun createFromParcel(parcel: Parcel): CardTransactionDisputeInput {
            return CardTransactionDisputeInput(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CardTransactionDisputeInput?> {
            return arrayOfNulls(size)
        }

    }
}
