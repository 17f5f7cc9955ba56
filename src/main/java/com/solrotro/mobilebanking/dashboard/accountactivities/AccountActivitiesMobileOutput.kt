/*
 * Wraps the list of account activity details and moves it between components as a Parcelable.
 * writeToParcel writes a presence flag, then the size and each item through writeParcelable.
 * createFromParcel reads that same layout back, so a null list stays null and an empty list stays
 * empty.
 */
package com.solrotro.mobilebanking.dashboard.accountactivities

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountActivityMobileOutput

import java.util.ArrayList

data class AccountActivitiesMobileOutput(
    val accountActivityDetailList: List<AccountActivityMobileOutput>?,
) : BaseGsonOutput(), Parcelable {
    companion object CREATOR : Parcelable.Creator<AccountActivitiesMobileOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AccountActivitiesMobileOutput {
            // A leading 0 marks a null list; otherwise the size and the items follow
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<AccountActivityMobileOutput?>(size)
                for (i in 0 until size) {
                    // Uses this class's class loader to resolve the item class; readParcelable may
                    // return null, hence the nullable element type.
                    items.add(parcel.readParcelable(AccountActivitiesMobileOutput::class.java.classLoader))
                }
                items
            }
            // Unchecked cast from the nullable-element list to the declared element type.
            return AccountActivitiesMobileOutput(list as List<AccountActivityMobileOutput>?)
        }

        override fun newArray(size: Int): Array<AccountActivitiesMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (accountActivityDetailList == null) {
                writeInt(0)
            } else {
                // The value 1 marks a present list even when it is empty: an empty list writes 1
                // then 0, and a two-item list writes 1, 2 and then both items.
                writeInt(1)
                writeInt(accountActivityDetailList.size)
                accountActivityDetailList.forEach {
                    writeParcelable(it, flags)
                }
            }
        }
    }
}
