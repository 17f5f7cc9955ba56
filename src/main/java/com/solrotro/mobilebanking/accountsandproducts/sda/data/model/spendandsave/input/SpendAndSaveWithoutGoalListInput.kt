/*
 * Carries one currentIndex string as a request input. writeToParcel writes only that value, and
 * CREATOR reads it back to rebuild the object.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.spendandsave.input

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class SpendAndSaveWithoutGoalListInput(var currentIndex: String) :
    BaseGsonInput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilding the object depends on this single write matching the single read in
     * createFromParcel below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currentIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpendAndSaveWithoutGoalListInput> =
            object : Parcelable.Creator<SpendAndSaveWithoutGoalListInput> {
                override fun createFromParcel(parcel: Parcel): SpendAndSaveWithoutGoalListInput {
                    // Throws if the parcel held null here, because currentIndex is non-null.
                    return SpendAndSaveWithoutGoalListInput(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<SpendAndSaveWithoutGoalListInput?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
