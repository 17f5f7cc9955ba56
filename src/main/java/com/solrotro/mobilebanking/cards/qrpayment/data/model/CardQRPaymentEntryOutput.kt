/*
 * Bundles the card selection result, the chosen card and its index into one Parcelable value for
 * the QR payment entry. The nested selection output is written inline through its own
 * writeToParcel and read back through its CREATOR. The layout here therefore depends on that
 * class's field order.
 */
package com.solrotro.mobilebanking.cards.qrpayment.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput

data class CardQRPaymentEntryOutput(
    var cardSelectionOutput: CardQRPaymentCardSelectionOutput?,
    var selectedCard: TransCardMobileOutput?,
    var selectedIndex: Int?
) : BaseGsonOutput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag
        val cardSelectionOutput = cardSelectionOutput
        if (cardSelectionOutput == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardSelectionOutput.writeToParcel(parcel, flags)
        }
        // writeParcelable encodes null itself, so selectedCard needs no separate presence flag.
        parcel.writeParcelable(selectedCard, flags)
        val selectedIndex = selectedIndex
        // An index of 0 is still written as flag 1 followed by 0, so it reads back as 0, distinct
        // from null.
        if (selectedIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selectedIndex)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardQRPaymentEntryOutput> {
        override fun createFromParcel(parcel: Parcel): CardQRPaymentEntryOutput {
            // Arguments are evaluated left to right, matching the write order: selection flag and
            // body, card, then index flag and value.
            return CardQRPaymentEntryOutput(
                if (parcel.readInt() == 0) null else CardQRPaymentCardSelectionOutput.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(CardQRPaymentEntryOutput::class.java.classLoader),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<CardQRPaymentEntryOutput?> {
            return arrayOfNulls(size)
        }
    }
}
