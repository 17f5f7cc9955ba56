/*
 * Holds the control message returned by the maximum debt check and passes it through a Parcel as
 * one nullable string.
 */
package com.solrotro.mobilebanking.cards.qrpayment.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class CardQRPaymentMaxDebtControlOutput(
    var controlMessage: String?
) : BaseGsonOutput(), Parcelable {

    /**
     * This is the only field, so write and read order cannot drift, and a null message reads back
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(controlMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardQRPaymentMaxDebtControlOutput> {
        override fun createFromParcel(parcel: Parcel): CardQRPaymentMaxDebtControlOutput {
            return CardQRPaymentMaxDebtControlOutput(parcel.readString())
        }

        override fun newArray(size: Int): Array<CardQRPaymentMaxDebtControlOutput?> {
            return arrayOfNulls(size)
        }
    }
}
