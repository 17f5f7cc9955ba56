/*
 * Groups the advantage bar's items, the current item and a hidden flag, and parcels each item
 * through that item's own writeToParcel and CREATOR. A 0/1 presence flag comes before each
 * nullable part, so the reader knows whether data follows.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingAdvantageBarOutput(var items: List<DigitalCrossSellingAdvantageBarItemMobileOutput>? = null,
                                            var currentAdvantage: DigitalCrossSellingAdvantageBarItemMobileOutput? = null,
                                            var hidden: Boolean = false) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout: flag, size, then each item inline. With two items, a null currentAdvantage and
        // hidden true, the ints are 1, 2, item one, item two, 0, 1. An empty list writes 1 then 0
        // and is read back as an empty list, not null.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items?.size ?: 0)
            items?.forEach{
                it.writeToParcel(dest,flags)
            }
        }
        if (currentAdvantage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentAdvantage?.writeToParcel(dest, flags)
        }
        dest.writeInt(if (hidden) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingAdvantageBarOutput> = object : Parcelable.Creator<DigitalCrossSellingAdvantageBarOutput> {

            override fun createFromParcel(`in`: Parcel): DigitalCrossSellingAdvantageBarOutput {
                // Reads in exactly the write order, since a mismatch shifts every later read. The
                // list is rebuilt as an ArrayList sized from the written count.
                var items: ArrayList<DigitalCrossSellingAdvantageBarItemMobileOutput>? = null
                val isModelNotNull = `in`.readInt()
                if (isModelNotNull != 0) {
                    val size = `in`.readInt()
                    items = ArrayList(size)
                    for (i in 0 until size) {
                        items.add(DigitalCrossSellingAdvantageBarItemMobileOutput.CREATOR.createFromParcel(`in`))
                    }

                }
                var currentAdvantage: DigitalCrossSellingAdvantageBarItemMobileOutput? = null
                val isCurrentAdvantageNotNull = `in`.readInt()
                if (isCurrentAdvantageNotNull != 0) {
                    currentAdvantage = DigitalCrossSellingAdvantageBarItemMobileOutput.CREATOR.createFromParcel(`in`)
                }
                // hidden is read last and unconditionally because writeToParcel always writes it
                // after both optional parts.
                val hidden = `in`.readInt() != 0

                return DigitalCrossSellingAdvantageBarOutput(items,
                                                             currentAdvantage,
                                                             hidden)
            }

            override fun newArray(size: Int): Array<DigitalCrossSellingAdvantageBarOutput?> {
                return arrayOfNulls(size)
            }

        }
    }

}
