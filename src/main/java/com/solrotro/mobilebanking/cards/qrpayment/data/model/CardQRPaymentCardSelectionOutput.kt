/*
 * Holds one page of cards for QR payment card selection and a flag telling whether paging has
 * ended, and flattens both into a Parcel. writeToParcel and createFromParcel must agree on the
 * same order: presence flag, list size, each card, then the paging flag.
 */
package com.solrotro.mobilebanking.cards.qrpayment.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput

data class CardQRPaymentCardSelectionOutput(
    var cards: List<TransCardMobileOutput>?,
    var pagingEnded: Boolean
) : BaseGsonOutput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size and items
        val cards = cards
        // A null list writes only 0, so the reader expects no size or items. An empty list writes
        // 1 then size 0, so it comes back empty rather than null.
        if (cards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cards.size)
            for (card in cards) {
                parcel.writeParcelable(card, flags)
            }
        }
        // Written last, so it is read after the list. For example, true goes out as 1, and any
        // non-zero int reads back as true.
        parcel.writeInt(if (pagingEnded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardQRPaymentCardSelectionOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CardQRPaymentCardSelectionOutput {
            val cards = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<TransCardMobileOutput?>(size)
                for (i in 0 until size) {
                    // Reads exactly as many cards as the size written earlier, each with this
                    // class's loader.
                    list.add(parcel.readParcelable(CardQRPaymentCardSelectionOutput::class.java.classLoader))
                }
                list
            }
            return CardQRPaymentCardSelectionOutput(
                cards as List<TransCardMobileOutput>?,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CardQRPaymentCardSelectionOutput?> {
            return arrayOfNulls(size)
        }
    }
}
