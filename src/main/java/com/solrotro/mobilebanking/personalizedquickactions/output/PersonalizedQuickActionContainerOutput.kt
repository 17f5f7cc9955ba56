/*
 * A Parcelable data holder for one group of personalized quick action items, together with the
 * product group type they belong to.
 */
package com.solrotro.mobilebanking.personalizedquickactions.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class PersonalizedQuickActionContainerOutput(val containerList: ArrayList<PersonalizedQuickActionItemOutput>,
                                                  val productGroupType: String) : BaseGsonOutput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The item count is written first so createFromParcel knows how many items to read
            // before the trailing productGroupType string, and reads must follow this exact order.
            writeInt(containerList.size)
            containerList.forEach { it.writeToParcel(parcel, flags) }
            writeString(productGroupType)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PersonalizedQuickActionContainerOutput> {

        override fun createFromParcel(parcel: Parcel): PersonalizedQuickActionContainerOutput {
            val size = parcel.readInt()
            val containerList = ArrayList<PersonalizedQuickActionItemOutput>(size)
            for (i in 0 until size) {
                containerList.add(PersonalizedQuickActionItemOutput.CREATOR.createFromParcel(parcel))
            }
            // readString runs only after every item has been consumed, and the !! throws if the
            // parcel holds a null string at that position.
            return PersonalizedQuickActionContainerOutput(containerList, parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<PersonalizedQuickActionContainerOutput>(size)
    }
}
