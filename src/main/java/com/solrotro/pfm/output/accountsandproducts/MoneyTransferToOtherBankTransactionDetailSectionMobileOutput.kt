/*
 * Holds a titled section of detail items and flattens it into a Parcel, handing each item to the
 * item class's own writeToParcel and CREATOR. The reader must consume exactly what the writer
 * produced, in order: section title, a presence flag, then a count and the items.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.util.ArrayList

data class MoneyTransferToOtherBankTransactionDetailSectionMobileOutput (
    var sectionTitle: String?,
    var itemList: List<MoneyTransferToOtherBankTransactionDetailItemMobileOutput>?
): BaseGsonOutput(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.sectionTitle)
        // A 0 flag marks a null list, so null and empty stay distinct: an empty list writes 1 and
        // then size 0.
        if(this.itemList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.itemList!!.size)
            for (item in this.itemList!!) {
                // Items are written inline with no per-item marker, so a two-item list writes the
                // title, 1, 2, then four strings.
                item.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator: Parcelable.Creator<MoneyTransferToOtherBankTransactionDetailSectionMobileOutput> {
        override fun createFromParcel(parcel: Parcel): MoneyTransferToOtherBankTransactionDetailSectionMobileOutput {
            val list: ArrayList<MoneyTransferToOtherBankTransactionDetailItemMobileOutput>?
            val sectionTitle = parcel.readString()
            if(parcel.readInt() == 0) {
                list = null
            } else {
                val readInt = parcel.readInt()
                list = ArrayList<MoneyTransferToOtherBankTransactionDetailItemMobileOutput>(readInt)
                for (i in 0 until readInt) {
                    // Each item reads its own two strings, so any change to the item's field order
                    // must be mirrored in its writer and reader.
                    list.add(MoneyTransferToOtherBankTransactionDetailItemMobileOutput.CREATOR.createFromParcel(parcel))
                }
            }
            return MoneyTransferToOtherBankTransactionDetailSectionMobileOutput(
                sectionTitle,
                list
            )
        }

        override fun newArray(size: Int): Array<MoneyTransferToOtherBankTransactionDetailSectionMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MoneyTransferToOtherBankTransactionDetailSectionMobileOutput> = Creator()
    }
}
