/*
 * A top-level Parcelable output holding the list of quick action containers, with a cached shared
 * instance kept in its companion. instance builds that cache lazily from
 * QuickActionsFactory.create() on first access, and reset clears it so the next access rebuilds
 * it. Parceling writes the container count and then each container, and CREATOR reads them back in
 * the same order by delegating to the container creator.
 */
package com.solrotro.mobilebanking.personalizedquickactions.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.util.ArrayList

import o.QuickActionsFactory

data class PersonalizedQuickActionsServiceOutput(val qaContainers: List<PersonalizedQuickActionContainerOutput>) : BaseGsonOutput(),
        Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(qaContainers.size)
        qaContainers.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    companion object {

        /**
         * Starts true, becomes false when instance first builds the cache, and goes back to true
         * after reset.
         */
        var isFirstInit = true
            private set
        private var sInstance: PersonalizedQuickActionsServiceOutput? = null

        /** İlk çağrıda örneği oluşturur, sonraki çağrılarda aynı örneği döndürür. */
        val instance: PersonalizedQuickActionsServiceOutput
            get() {
                return if (sInstance != null) {
                    sInstance!!
                } else {
                    isFirstInit = false
                    val output = QuickActionsFactory.create()
                    sInstance = output
                    sInstance!!
                }
            }

        fun reset() {
            sInstance = null
            isFirstInit = true
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PersonalizedQuickActionsServiceOutput> {
            override fun createFromParcel(parcel: Parcel): PersonalizedQuickActionsServiceOutput {
                val size = parcel.readInt()
                val qaContainers = ArrayList<PersonalizedQuickActionContainerOutput>(size)
                for (i in 0 until size) {
                    qaContainers.add(PersonalizedQuickActionContainerOutput.CREATOR.createFromParcel(parcel))
                }
                return PersonalizedQuickActionsServiceOutput(qaContainers)
            }

            override fun newArray(size: Int) = arrayOfNulls<PersonalizedQuickActionsServiceOutput>(size)
        }
    }
}
