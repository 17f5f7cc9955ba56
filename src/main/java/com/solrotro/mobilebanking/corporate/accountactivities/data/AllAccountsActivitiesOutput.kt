/*
 * Bundles recent transactions, a list of periods and a list of tags into one parcelable response.
 * writeToParcel writes three sections in a fixed order, and each starts with a presence flag (0
 * for null, 1 for present). The two list sections then add a count and each element's own fields.
 * CREATOR reads the same three sections in the same order, so reordering either side would misread
 * every later section.
 */
package com.solrotro.mobilebanking.corporate.accountactivities.data

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class AllAccountsActivitiesOutput(val lastTransactionsOutput: LastTransactionsOutput?,
                                       val periodList: List<Period>?,
                                       val tagList: List<Tag>?) : BaseGsonOutput(), Parcelable {

    //region Parcelable

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (lastTransactionsOutput == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lastTransactionsOutput.writeToParcel(out, flags)
        }

        if (periodList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Elements are written inline through their own writeToParcel rather than
            // writeParcelable. No class name is stored, so the reader must use the matching
            // CREATOR.
            out.writeInt(periodList.size)
            periodList.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (tagList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tagList.size)
            tagList.forEach {
                it.writeToParcel(out, flags)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllAccountsActivitiesOutput> = object : Parcelable.Creator<AllAccountsActivitiesOutput> {
            override fun createFromParcel(parcel: Parcel): AllAccountsActivitiesOutput {
                return AllAccountsActivitiesOutput(
                        lastTransactionsOutput = if (parcel.readInt() == 0) null else LastTransactionsOutput.CREATOR.createFromParcel(parcel),
                        periodList = if (parcel.readInt() == 0) null else {
                            // A present list of two periods reads as 1, 2, then two period bodies.
                            // An empty list reads as 1, 0 and gives an empty, non-null list.
                            val size = parcel.readInt()
                            ArrayList<Period>(size).apply {
                                for (i in 0 until size) {
                                    // Period.CREATOR is typed Creator<Period?>; it never gives null.
                                    this.add(Period.CREATOR.createFromParcel(parcel)!!)
                                }
                            }
                        },
                        tagList = if (parcel.readInt() == 0) null else {
                            val size = parcel.readInt()
                            ArrayList<Tag>(size).apply {
                                for (i in 0 until size) {
                                    this.add(Tag.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AllAccountsActivitiesOutput?>(size)
        }
    }

    //endregion
}
