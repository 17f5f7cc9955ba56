/*
 * Holds a corporate documents list response, made of status and date option lists plus a
 * container, and copies it through Android Parcels. writeToParcel writes each nullable list, then
 * hands the container to its own writeToParcel. MobileOutputCreator reads the same sequence back
 * and passes the rest of the parcel to the container's CREATOR, so both sides must change
 * together.
 */
package com.solrotro.mobilebanking.corporate.documents.data.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData

data class CorporateDocumentsListMobileOutput(
    var statusList      : List<ComboOutputData>?,
    var dateOptionsList : List<ComboOutputData>?,
    var container       : CorporateDocumentsListContainer): BaseGsonOutput(), Parcelable {

    companion object{
        @JvmField
        val CREATOR = MobileOutputCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    // Each list is preceded by a flag: 0 for null, 1 followed by its size and items
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(statusList == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The size tells the reader how many items follow; two statuses are written as 1, 2,
            // item, item.
            statusList!!.size.run(parcel::writeInt)
            statusList!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

        if(dateOptionsList == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            dateOptionsList!!.size.run(parcel::writeInt)
            dateOptionsList!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

        // The container is written after both lists, so the reader must consume the lists first.
        container.writeToParcel(parcel, flags)
    }

    class MobileOutputCreator : Parcelable.Creator<CorporateDocumentsListMobileOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CorporateDocumentsListMobileOutput {

            // With a size of 0, the range 1..0 is empty, so an empty non-null list comes back
            // empty rather than null.
            val status = if(parcel.readInt() == 0) null
            else
                (1..parcel.readInt()).map {
                    parcel.readParcelable<ComboOutputData>(CorporateDocumentsListMobileOutput::class.java.classLoader)
                }

            // This is the same flag test as for statuses, with the branches reversed.
            val dates = if(parcel.readInt() != 0)
                (1..parcel.readInt()).map {
                    parcel.readParcelable<ComboOutputData>(CorporateDocumentsListMobileOutput::class.java.classLoader)
                }
            else null

            // readParcelable yields nullable items, so the lists are cast to non-null element
            // types.
            return CorporateDocumentsListMobileOutput(status as List<ComboOutputData>?, dates as List<ComboOutputData>?,
                CorporateDocumentsListContainer.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CorporateDocumentsListMobileOutput?> {
            return arrayOfNulls(size)
        }

    }
}
