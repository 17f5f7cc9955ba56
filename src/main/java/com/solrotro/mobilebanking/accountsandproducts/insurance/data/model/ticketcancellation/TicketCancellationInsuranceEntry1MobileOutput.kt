/*
 * Carries the data for the first entry step of ticket cancellation insurance: premium and ticket
 * amount texts, a currency amount, contact details, a card container, a flag and a day value.
 * writeToParcel and ParcelCreator.createFromParcel must keep the exact same field order, because a
 * Parcel is read by position. Nested objects go through writeParcelable and readParcelable. Each
 * nullable primitive is preceded by a presence int, so that null can be told apart from a value.
 */
package com.solrotro.mobilebanking.accountsandproducts.insurance.data.model.ticketcancellation

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput

data class TicketCancellationInsuranceEntry1MobileOutput(
        var totalGrossPremiumAmountTxt: String?,
        var insuranceAmount: CurrencyAmountMobileOutput?,
        var ticketAmountTxt: String?,
        var fullPhoneNumber: String?,
        var email: String?,
        var cardMobileContainerOutput: AccountCardMobileContainerOutput?,
        var noAvailableAccCard: Boolean?,
        var dayParam: Int?): BaseGsonOutput(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(totalGrossPremiumAmountTxt)
        parcel.writeParcelable(insuranceAmount, i)
        parcel.writeString(ticketAmountTxt)
        parcel.writeString(fullPhoneNumber)
        parcel.writeString(email)
        parcel.writeParcelable(cardMobileContainerOutput,i)
        // A nullable Boolean is written as a presence int followed by 1 or 0. Null writes just 0,
        // false writes 1 then 0, and true writes 1 then 1.
        noAvailableAccCard.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        // The same scheme applies to dayParam: null writes 0, and a value of 7 writes 1 then 7.
        dayParam.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    class ParcelCreator : android.os.Parcelable.Creator<TicketCancellationInsuranceEntry1MobileOutput> {
        override fun createFromParcel(parcel: android.os.Parcel): TicketCancellationInsuranceEntry1MobileOutput {
            val totalGrossPremiumAmountTxt = parcel.readString()
            // Passes this class's loader so that the CREATOR of the nested Parcelable can be
            // resolved.
            val insuranceAmount = parcel.readParcelable<CurrencyAmountMobileOutput>(TicketCancellationInsuranceEntry1MobileOutput::class.java.classLoader)
            val ticketAmountTxt = parcel.readString()
            val fullPhoneNumber = parcel.readString()
            val email = parcel.readString()
            val cardMobileContainerOutput = parcel.readParcelable<AccountCardMobileContainerOutput>(TicketCancellationInsuranceEntry1MobileOutput::class.java.classLoader)
            val noAvailableAccCard: Boolean?
            noAvailableAccCard = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The day value is decoded the same way: 0 gives null, otherwise the next int is the
            // value.
            val dayParam: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            return TicketCancellationInsuranceEntry1MobileOutput(totalGrossPremiumAmountTxt,insuranceAmount,ticketAmountTxt,fullPhoneNumber,
                    email,cardMobileContainerOutput,noAvailableAccCard,dayParam)
        }

        override fun newArray(paramInt: Int): Array<TicketCancellationInsuranceEntry1MobileOutput?> = arrayOfNulls(paramInt)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<TicketCancellationInsuranceEntry1MobileOutput> = ParcelCreator()
    }


}
