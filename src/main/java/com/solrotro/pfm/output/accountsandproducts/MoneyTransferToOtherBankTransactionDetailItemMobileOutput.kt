/*
 * Holds one titled line of a transfer-to-other-bank transaction detail, built through the Gson
 * base class and passed between Android components as a Parcelable. writeToParcel writes the two
 * strings, and the nested Creator reads them back in the same order. The field order in both
 * places must stay matched.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class MoneyTransferToOtherBankTransactionDetailItemMobileOutput (
    var itemTitle: String?,
    var itemDescription: String?
): BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.itemTitle)
        parcel.writeString(this.itemDescription)
    }

    class Creator: Parcelable.Creator<MoneyTransferToOtherBankTransactionDetailItemMobileOutput> {
        override fun createFromParcel(parcel: Parcel): MoneyTransferToOtherBankTransactionDetailItemMobileOutput {
            // Arguments are read in write order, title first and then description, because a
            // Parcel has no field names.
            return MoneyTransferToOtherBankTransactionDetailItemMobileOutput(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MoneyTransferToOtherBankTransactionDetailItemMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MoneyTransferToOtherBankTransactionDetailItemMobileOutput> = Creator()
    }

}
