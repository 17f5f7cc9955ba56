/*
 * Parcels a plan description made of a list of saving types, two recommended-amount objects and a
 * plan type string. writeToParcel writes a length prefix, then each list item, then the two
 * recommendations and the string. createFromParcel reads the prefix to know how many items to
 * pull, then reads the remaining fields in the same order.
 */
package com.solrotro.pfm.output.applications.digibes.containers

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.applications.privatepension.containers.RecommendedAmountOutput
import com.solrotro.pfm.output.common.ComboOutputData

class PlanInformationOutput(
    var savingTypeList: List<ComboOutputData>,
    var monthlyRecommendation: RecommendedAmountOutput,
    var savingAimRecommendation: RecommendedAmountOutput,
    var planType: String
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count prefix marks where the list ends; for example, two items are written as 2
        // followed by two parcelables.
        dest.writeInt(savingTypeList.size)
        savingTypeList.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeParcelable(monthlyRecommendation, flags)
        dest.writeParcelable(savingAimRecommendation, flags)
        dest.writeString(planType)
    }

    class ParcelCreator : Parcelable.Creator<PlanInformationOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): PlanInformationOutput {
            val size = source.readInt()
            // list items are read as-is, null entries included
            val savingTypeList = ArrayList<ComboOutputData?>(size)
            repeat(size) {
                savingTypeList.add(source.readParcelable(PlanInformationOutput::class.java.classLoader))
            }
            return PlanInformationOutput(
                savingTypeList as List<ComboOutputData>,
                source.readParcelable(PlanInformationOutput::class.java.classLoader)!!,
                source.readParcelable(PlanInformationOutput::class.java.classLoader)!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlanInformationOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanInformationOutput> = ParcelCreator()
    }
}
