/*
 * Defines a closed set of nine channel kinds, each a singleton object with a string code in its
 * type constant, that can be passed in a Parcel. Every object writes one placeholder int, 1, and
 * its creator reads that int back and returns the same singleton. Because the instance is reused,
 * equality and `is` checks still hold after unparcelling. The parcel holds nothing that tells the
 * objects apart, so the reader must use the matching CREATOR, such as the one found from the class
 * name that Parcel.writeParcelable records.
 */
package com.solrotro.mobilebanking.smartassistance.data.model.output

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so a when over the subtypes can be exhaustive without an else branch.
 */
sealed class UGIChannelType : Parcelable {
    object Ugi : UGIChannelType() {
        /**
         * A compile-time constant, so it is inlined wherever it is read and can appear in when
         * branches; each object below carries its own code in the same way.
         */
        const val type = "UGI"

        @JvmField
        val CREATOR = object: Parcelable.Creator<Ugi> {
            // apply returns the Ugi singleton itself rather than a new instance; reading the int
            // only moves the parcel past the marker written below, and its value is ignored.
            override fun createFromParcel(parcel: Parcel) = Ugi.apply {
                parcel.readInt()
            }

            // Used when a typed array of this Parcelable is read back; the slots start as null.
            override fun newArray(size: Int) = arrayOfNulls<Ugi>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The value 1 is never checked, but this write must stay paired with the readInt in
            // the creator, or every later field in the same parcel would be read one int off.
            out.writeInt(1)
        }

        /**
         * 0 means the parcelled data carries no file descriptors.
         */
        override fun describeContents() = 0
    }

    object Burim : UGIChannelType() {
        const val type = "BURIM"

        @JvmField
        val CREATOR = object: Parcelable.Creator<Burim> {
            override fun createFromParcel(parcel: Parcel) = Burim.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<Burim>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    object LiveChat : UGIChannelType() {
        const val type = "LIVECHAT"

        @JvmField
        val CREATOR = object: Parcelable.Creator<LiveChat> {
            override fun createFromParcel(parcel: Parcel) = LiveChat.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<LiveChat>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    object LiveChatHD : UGIChannelType() {
        const val type = "LIVECHATHD"

        @JvmField
        val CREATOR = object: Parcelable.Creator<LiveChatHD> {
            override fun createFromParcel(parcel: Parcel) = LiveChatHD.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<LiveChatHD>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    object PrivateBanking : UGIChannelType() {
        /**
         * Codes are plain strings compared by value, so two objects sharing one code could not be
         * told apart by it.
         */
        const val type = "PB"

        @JvmField
        val CREATOR = object: Parcelable.Creator<PrivateBanking> {
            override fun createFromParcel(parcel: Parcel) = PrivateBanking.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<PrivateBanking>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    object FinancialHealth : UGIChannelType() {
        const val type = "FH"

        @JvmField
        val CREATOR = object: Parcelable.Creator<FinancialHealth> {
            override fun createFromParcel(parcel: Parcel) = FinancialHealth.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<FinancialHealth>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    object NewDigi : UGIChannelType() {
        const val type = "NEWDIGI"

        @JvmField
        val CREATOR = object: Parcelable.Creator<NewDigi> {
            override fun createFromParcel(parcel: Parcel) = NewDigi.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<NewDigi>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    object IntentPrediction : UGIChannelType() {
        const val type = "INTPRE"

        @JvmField
        val CREATOR = object: Parcelable.Creator<IntentPrediction> {
            override fun createFromParcel(parcel: Parcel) = IntentPrediction.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<IntentPrediction>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * Like every object here, Welcome round-trips as one int and comes back as the same instance.
     */
    object Welcome : UGIChannelType() {
        const val type = "WELCOME"

        @JvmField
        val CREATOR = object: Parcelable.Creator<Welcome> {
            override fun createFromParcel(parcel: Parcel) = Welcome.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<Welcome>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0
    }
}
