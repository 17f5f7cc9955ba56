/*
 * Top-level wrapper that holds the detail sections of a transfer to another bank and parcels them
 * as one tree. This class writes a flag and a count, each section writes its title and items, and
 * each item writes its strings. Reading rebuilds the tree through the same nesting of CREATOR
 * calls.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.util.ArrayList

data class MoneyTransferToOtherBankTransactionDetailsMobileModelOutput (
    var detailSectionList: List<MoneyTransferToOtherBankTransactionDetailSectionMobileOutput>?
): BaseGsonOutput(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This uses the same null-flag scheme as the section class: 0 means null, and 1 is
        // followed by the section count.
        if (this.detailSectionList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.detailSectionList!!.size)
            for (item in this.detailSectionList!!) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator: Parcelable.Creator<MoneyTransferToOtherBankTransactionDetailsMobileModelOutput> {
        override fun createFromParcel(parcel: Parcel): MoneyTransferToOtherBankTransactionDetailsMobileModelOutput {
            val list: ArrayList<MoneyTransferToOtherBankTransactionDetailSectionMobileOutput>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val readInt = parcel.readInt()
                // The count read back presizes the list, so a null list comes back as null and an
                // empty one as empty.
                list = ArrayList(readInt)
                for (i in 0 until readInt) {
                    list.add(MoneyTransferToOtherBankTransactionDetailSectionMobileOutput.CREATOR.createFromParcel(parcel))
                }
            }
            return MoneyTransferToOtherBankTransactionDetailsMobileModelOutput(list)
        }

        override fun newArray(size: Int): Array<MoneyTransferToOtherBankTransactionDetailsMobileModelOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MoneyTransferToOtherBankTransactionDetailsMobileModelOutput> =
            Creator()
    }
}
