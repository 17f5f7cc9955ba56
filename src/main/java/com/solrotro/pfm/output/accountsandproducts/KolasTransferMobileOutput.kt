/*
 * Holds the lists of email addresses and phone numbers, the single user identifier, passport
 * number and vkn entries, their labels, a redirect button flag and two confirmation texts, and
 * carries them across an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * ParcelCreator.createFromParcel reads them back in exactly that order, so the two must always
 * change together. CREATOR in the companion is where Android finds the creator when it rebuilds
 * the object.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

/** Kolas Transfer Output **/
data class KolasTransferMobileOutput(
    val emailAddressList: List<KolasTransferListMobileOutput>,
    val phoneNumberList: List<KolasTransferListMobileOutput>,
    val userIdentifier: KolasTransferListMobileOutput,
    val passportNumber: KolasTransferListMobileOutput,
    val vkn: KolasTransferListMobileOutput,
    val emailAddressLbl: String = "",
    val phoneNumberLbl: String = "",
    val userIdentifierLbl: String = "",
    val passportNumberLbl: String = "",
    val vknLbl: String = "",
    val showKolasRedirectButton: Boolean,
    val kolasConfirmText: String = "",
    val kvkkConfirmText: String = "",
) : BaseGsonOutput(), Parcelable {

    class ParcelCreator : Parcelable.Creator<KolasTransferMobileOutput> {
        override fun createFromParcel(parcel: Parcel): KolasTransferMobileOutput {
            // Kotlin evaluates these named arguments in the order they are written, so this order
            // is the read order, and swapping two of them would shift every later read. The
            // non-null assertions hold because each label and text property is a non-null String,
            // so writeToParcel never writes a null for them.
            return KolasTransferMobileOutput(
                // Each list is written as its size followed by its items
                emailAddressList = List(parcel.readInt()) { KolasTransferListMobileOutput.CREATOR.createFromParcel(parcel) },
                phoneNumberList = List(parcel.readInt()) { KolasTransferListMobileOutput.CREATOR.createFromParcel(parcel) },
                userIdentifier = KolasTransferListMobileOutput.CREATOR.createFromParcel(parcel),
                passportNumber = KolasTransferListMobileOutput.CREATOR.createFromParcel(parcel),
                vkn = KolasTransferListMobileOutput.CREATOR.createFromParcel(parcel),
                emailAddressLbl = parcel.readString()!!,
                phoneNumberLbl = parcel.readString()!!,
                userIdentifierLbl = parcel.readString()!!,
                passportNumberLbl = parcel.readString()!!,
                vknLbl = parcel.readString()!!,
                showKolasRedirectButton = parcel.readInt() != 0,
                kolasConfirmText = parcel.readString()!!,
                kvkkConfirmText = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<KolasTransferMobileOutput?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(emailAddressList.size)
            emailAddressList.forEach { it.writeToParcel(this, flags) }
            writeInt(phoneNumberList.size)
            phoneNumberList.forEach { it.writeToParcel(this, flags) }
            userIdentifier.writeToParcel(this, flags)
            passportNumber.writeToParcel(this, flags)
            vkn.writeToParcel(this, flags)
            writeString(emailAddressLbl)
            writeString(phoneNumberLbl)
            writeString(userIdentifierLbl)
            writeString(passportNumberLbl)
            writeString(vknLbl)
            // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
            writeInt(if (showKolasRedirectButton) 1 else 0)
            writeString(kolasConfirmText)
            writeString(kvkkConfirmText)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KolasTransferMobileOutput> = ParcelCreator()
    }
}
