/*
 * Response model for the dispute card-close call. It holds the selected credit card, the selected
 * debit card and a control message, any of which may be null, and moves them through a Parcel.
 */
package com.solrotro.mobilebanking.cards.cardtransactiondispute.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput

data class CardTransactionDisputeCardCloseOutput(
        var selectedCreditCard: TransCardMobileOutput? = null,
        var selectedDebitCard: CardListMobileOutput? = null,
        var intPControlMessage: String? = null
) :
        BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is credit card, debit card, message; createFromParcel must read in that
        // same order because Parcel values are positional.
        parcel.writeParcelable(selectedCreditCard,flags)
        parcel.writeParcelable(selectedDebitCard,flags)
        parcel.writeString(intPControlMessage)
    }

    companion object CREATOR : Parcelable.Creator<CardTransactionDisputeCardCloseOutput> {
        override fun createFromParcel(parcel: Parcel): CardTransactionDisputeCardCloseOutput {
            return CardTransactionDisputeCardCloseOutput(
                parcel.readParcelable(CardTransactionDisputeCardCloseOutput::class.java.classLoader),
                parcel.readParcelable(CardTransactionDisputeCardCloseOutput::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardTransactionDisputeCardCloseOutput?> {
            return arrayOfNulls(size)
        }
    }
}
