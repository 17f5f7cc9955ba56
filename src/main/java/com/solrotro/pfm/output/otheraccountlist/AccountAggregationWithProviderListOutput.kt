/*
 * Holds a flag, an instance id string and a list of AccountAggregationWithProviderOutput items. It
 * parcels them as an int flag, the string, an element count and then each element written inline
 * by that element's own writeToParcel. The reader mirrors that sequence and calls the element
 * CREATOR once per counted item.
 */
package com.solrotro.pfm.output.otheraccountlist

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

class AccountAggregationWithProviderListOutput(
    val hasMore: Boolean = false,
    val fromInstanceId: String = "",
    val customerProductWithProviderMobileOutputList: ArrayList<AccountAggregationWithProviderOutput> = ArrayList()
): BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasMore) 1 else 0)
        parcel.writeString(fromInstanceId)
        // The count is the only boundary between elements, so each element's reader must consume
        // exactly what its writer wrote.
        parcel.writeInt(customerProductWithProviderMobileOutputList.size)
        customerProductWithProviderMobileOutputList.forEach { customerProductOutput ->
            run {
                customerProductOutput.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<AccountAggregationWithProviderListOutput> {
        override fun createFromParcel(parcel: Parcel): AccountAggregationWithProviderListOutput {
            val hasMore = parcel.readInt() != 0
            val fromInstanceId = parcel.readString()!!
            val customerObjectSize = parcel.readInt()
            val customerObjectList = ArrayList<AccountAggregationWithProviderOutput>(customerObjectSize)
            // A count of 0 skips the loop and yields an empty list.
            for (i in 0 until customerObjectSize) {
                customerObjectList.add(AccountAggregationWithProviderOutput.CREATOR.createFromParcel(parcel))
            }
            return AccountAggregationWithProviderListOutput(hasMore, fromInstanceId, customerObjectList)
        }

        override fun newArray(size: Int): Array<AccountAggregationWithProviderListOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }
}
