/*
 * Response model for a card transaction dispute with four required string fields, written to and
 * read from a Parcel in declaration order.
 */
package com.solrotro.mobilebanking.cards.cardtransactiondispute.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class CardTransactionDisputeOutput(
    var cardId: String,
    var userId: String,
    var channelCode: String,
    var extraParams: String
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        parcel.writeString(userId)
        parcel.writeString(channelCode)
        parcel.writeString(extraParams)
    }

    companion object CREATOR : Parcelable.Creator<CardTransactionDisputeOutput> {
        override fun createFromParcel(parcel: Parcel): CardTransactionDisputeOutput {
            return CardTransactionDisputeOutput(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CardTransactionDisputeOutput?> {
            return arrayOfNulls(size)
        }
    }
}
