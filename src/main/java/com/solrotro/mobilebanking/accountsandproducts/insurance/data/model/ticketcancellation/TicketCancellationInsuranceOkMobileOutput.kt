/*
 * Marks a transaction OK result for ticket cancellation insurance as Parcelable without sending
 * any fields of its own. writeToParcel writes one int, which createFromParcel reads back before
 * returning a newly constructed instance, so the receiver does not get a copy of the sender's
 * object.
 */
package com.solrotro.mobilebanking.accountsandproducts.insurance.data.model.ticketcancellation

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput

class TicketCancellationInsuranceOkMobileOutput : BaseTransactionOKMobileOutput(), Parcelable {

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeInt(1)
    }

    class ParcelCreator : android.os.Parcelable.Creator<TicketCancellationInsuranceOkMobileOutput>
    {
        override fun createFromParcel(parcel: Parcel): TicketCancellationInsuranceOkMobileOutput
        {
            // Consumes the single int from writeToParcel so that the Parcel position stays
            // aligned.
            parcel.readInt()
            return TicketCancellationInsuranceOkMobileOutput()
        }

        override fun newArray(paramInt: Int): Array<TicketCancellationInsuranceOkMobileOutput?>
        {
            return arrayOfNulls(paramInt)
        }

    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<TicketCancellationInsuranceOkMobileOutput> = ParcelCreator()
    }
}
