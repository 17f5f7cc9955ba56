/*
 * Defines a closed set of seven singleton opening kinds that carry no data of their own and can be
 * passed in a Parcel. Each object writes one int, 1, and its creator reads that int and returns
 * the same singleton, so identity comparisons and exhaustive when checks still work after
 * unparcelling. Unlike UGIChannelType, these objects have no string code, so the Kotlin type is
 * the only thing that tells them apart. The reader must therefore use the matching CREATOR, such
 * as the one found from the class name Parcel.writeParcelable records.
 */
package com.solrotro.mobilebanking.smartassistance.data.model.output

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so a when expression over these objects needs no else branch, and adding an object makes
 * such expressions fail to compile until they handle it.
 */
sealed class UGIOpeningType : Parcelable {
    object DashboardClick : UGIOpeningType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Placeholder marker: its value is never inspected, but it must stay paired with the
            // readInt in the creator below so later fields in the same parcel stay aligned.
            out.writeInt(1)
        }

        /**
         * 0 means no file descriptors are carried in the parcelled data.
         */
        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<DashboardClick> {
            // apply returns the existing singleton after consuming the marker, so unparcelling
            // yields the same DashboardClick instance rather than a copy.
            override fun createFromParcel(parcel: Parcel) = DashboardClick.apply {
                parcel.readInt()
            }

            // Used when a typed array of this Parcelable is read back; the slots start as null.
            override fun newArray(size: Int) = arrayOfNulls<DashboardClick>(size)
        }
    }

    object DashboardSwipe : UGIOpeningType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<DashboardSwipe> {
            override fun createFromParcel(parcel: Parcel) = DashboardSwipe.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<DashboardSwipe>(size)
        }
    }

    object ProactiveCard : UGIOpeningType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProactiveCard> {
            override fun createFromParcel(parcel: Parcel) = ProactiveCard.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<ProactiveCard>(size)
        }
    }

    object Shake : UGIOpeningType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Shake> {
            override fun createFromParcel(parcel: Parcel) = Shake.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<Shake>(size)
        }
    }

    /**
     * DeepLink and the objects after it repeat the same write-one-int, read-one-int pattern.
     */
    object DeepLink : UGIOpeningType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeepLink> {
            override fun createFromParcel(parcel: Parcel) = DeepLink.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<DeepLink>(size)
        }
    }

    object TransactionPage : UGIOpeningType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionPage> {
            override fun createFromParcel(parcel: Parcel) = TransactionPage.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<TransactionPage>(size)
        }
    }

    object Standard : UGIOpeningType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Standard> {
            // Standard is unparcelled like the others: one int is consumed and the single instance
            // is returned.
            override fun createFromParcel(parcel: Parcel) = Standard.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<Standard>(size)
        }
    }
}
