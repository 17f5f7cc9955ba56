/*
 * Carries the list of home insurance reason codes, each a ComboOutputData, and parcels it behind a
 * presence flag so a null list and an empty list stay distinct. writeToParcel writes the flag, the
 * size and then each item, and createFromParcel reads them back in that order.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.homeinsurance

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData

/**
 * Home insurance reasons response object.
 */
data class HomeInsuranceReasonsMobileOutput(
        /**
         * Reason code list
         */
        val reasonList : List<ComboOutputData>?
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 means a null list and nothing follows. Flag 1 is followed by the count and the
        // items, so two reasons are written as 1, 2, item, item.
        if (reasonList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(reasonList.size)
            for (item in reasonList) {
                dest.writeParcelable(item, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HomeInsuranceReasonsMobileOutput> = object : Parcelable.Creator<HomeInsuranceReasonsMobileOutput> {
            override fun createFromParcel(source: Parcel): HomeInsuranceReasonsMobileOutput {
                var reasonList : ArrayList<ComboOutputData>? = null
                if (source.readInt() == 0) {
                    //do nothing
                } else {
                    val lengthOfReasonList = source.readInt()
                    // The list is pre-sized to the written count. A written count of 0 comes back
                    // as an empty ArrayList, not null.
                    reasonList = ArrayList(lengthOfReasonList)
                    for(i in 0 until lengthOfReasonList){
                        // This class's class loader is passed so ComboOutputData can be resolved
                        // while reading. Each item is read in the order it was written.
                        reasonList.add(source.readParcelable<ComboOutputData>(HomeInsuranceReasonsMobileOutput::class.java.classLoader))
                    }
                }

                return HomeInsuranceReasonsMobileOutput(reasonList)
            }

            override fun newArray(size: Int): Array<HomeInsuranceReasonsMobileOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
