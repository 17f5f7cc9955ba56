/*
 * Request input for loading account activities, carried between components as a Parcelable.
 * writeToParcel writes the four fields in a fixed order and CREATOR reads them back in that order.
 * The JvmOverloads constructor lets Java callers omit forRefresh, which then defaults to false.
 */
package com.solrotro.mobilebanking.dashboard.accountactivities

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import java.math.BigDecimal

data class AccountActivitiesInput @JvmOverloads constructor(
    var productItemValue: String?,
    var accountNum: BigDecimal?,
    var unitNum: BigDecimal?,
    var forRefresh: Boolean = false,
) : BaseGsonInput(), Parcelable {
    companion object CREATOR : Parcelable.Creator<AccountActivitiesInput> {
        override fun createFromParcel(parcel: Parcel): AccountActivitiesInput {
            return AccountActivitiesInput(
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AccountActivitiesInput?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productItemValue)
        parcel.writeSerializable(accountNum)
        parcel.writeSerializable(unitNum)
        // The Boolean is stored as an int: true writes 1, false writes 0, and the reader treats
        // any nonzero value as true.
        parcel.writeInt(if (forRefresh) 1 else 0)
    }
}
