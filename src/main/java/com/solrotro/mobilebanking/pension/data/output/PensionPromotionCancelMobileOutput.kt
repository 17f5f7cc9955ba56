/*
 * Holds a list of promotion lines, an account container, an info text and two flags, and flattens
 * them into a Parcel and back. writeToParcel writes a presence marker for the list, then its size
 * and items. After that it writes the container, the text and the two flags as ints.
 * createFromParcel reads in exactly that order, so any field that is added or moved must change on
 * both sides.
 */
package com.solrotro.mobilebanking.pension.data.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput

data class PensionPromotionCancelMobileOutput(
        var salaryCustomerRetiringCancelablePromotionList: List<SalaryCustomerRetiringCancelablePromotionLineOutput>?,
        var accountContainer: AccountCardMobileContainerOutput?,
        var infoText: String,
        var selectedItem: Boolean,
        var hasNoAccounts: Boolean) : BaseGsonOutput(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // A leading 0/1 marks whether the list is present, followed by its size and items
            salaryCustomerRetiringCancelablePromotionList?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeParcelable(it, flags)
                }
            } ?: run {
                writeInt(0)
            }
            writeParcelable(accountContainer, flags)
            writeString(infoText)
            // Booleans go in as 1 or 0; the reader tests != 0, so any nonzero int reads back as
            // true.
            writeInt(if (selectedItem) 1 else 0)
            writeInt(if (hasNoAccounts) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PensionPromotionCancelMobileOutput> {
        override fun createFromParcel(parcel: Parcel): PensionPromotionCancelMobileOutput {
            return PensionPromotionCancelMobileOutput(
                    salaryCustomerRetiringCancelablePromotionList = parcel.run {
                        // A 0 marker restores null, which keeps null apart from an empty list: an
                        // empty list writes 1 then 0 and reads back as an empty ArrayList.
                        if (readInt() == 0)
                            null
                        else {
                            val size = readInt()
                            // Capacity is preset to the written size; each item is then read with
                            // this class's loader so the nested Parcelable class can be resolved.
                            ArrayList<SalaryCustomerRetiringCancelablePromotionLineOutput>(size).apply {
                                for (x in 0 until size) {
                                    add(parcel.readParcelable(PensionPromotionCancelMobileOutput::class.java.classLoader))
                                }
                            }
                        }
                    },
                    accountContainer = parcel.readParcelable(PensionPromotionCancelMobileOutput::class.java.classLoader),
                    infoText = parcel.readString(),
                    selectedItem = parcel.readInt() != 0,
                    hasNoAccounts = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PensionPromotionCancelMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
