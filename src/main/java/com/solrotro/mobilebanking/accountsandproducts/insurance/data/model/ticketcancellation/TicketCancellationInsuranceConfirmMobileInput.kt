/*
 * Input object for confirming a ticket cancellation insurance, holding a last flight date and a
 * debit or credit card value. addSecurityValues hashes the base fields, the session and these two
 * values together. The Parcelable members carry only the two values, and they write and read them
 * in the same order.
 */
package com.solrotro.mobilebanking.accountsandproducts.insurance.data.model.ticketcancellation

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class TicketCancellationInsuranceConfirmMobileInput(
        var lastFlightDate: String? = null,
        var debitCreditCard : String? = null): BaseGsonInput(), Parcelable {

    override fun addSecurityValues(sessionId: String)
    {
        // The base fields are set first, so that timestamp and operatingSystemType are available
        // to the concatenation below.
        super.addSecurityValues(sessionId)

        // The parts are joined with no separator, and a null field is skipped rather than
        // appended. For timestamp T, session S, system O, a null date and card C, the hashed text
        // is TSOC.
        StringBuilder().apply {
            append(timestamp)
            append(sessionId)
            append(operatingSystemType)
            lastFlightDate?.let { append(it) }
            debitCreditCard?.let { append(it) }
            addHashValue(this)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, i: Int)
    {
        parcel.writeString(lastFlightDate)
        parcel.writeString(debitCreditCard)
    }

    class ParcelCreator : android.os.Parcelable.Creator<TicketCancellationInsuranceConfirmMobileInput> {
        override fun createFromParcel(parcel: android.os.Parcel): TicketCancellationInsuranceConfirmMobileInput {
            // Reads in the same order as the writer: the date first, then the card.
            val lastFlightDate = parcel.readString()
            val debitCreditCard = parcel.readString()
            return TicketCancellationInsuranceConfirmMobileInput(lastFlightDate,debitCreditCard)
        }

        override fun newArray(paramInt: Int): Array<TicketCancellationInsuranceConfirmMobileInput?> = arrayOfNulls(paramInt)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<TicketCancellationInsuranceConfirmMobileInput> = ParcelCreator()
    }



}
