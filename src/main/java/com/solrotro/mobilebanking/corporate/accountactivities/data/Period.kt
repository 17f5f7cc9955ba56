/*
 * Period moves six optional fields through an Android Parcel. writeToParcel writes them in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order, so adding,
 * removing or reordering a field means changing both methods together.
 */
package com.solrotro.mobilebanking.corporate.accountactivities.data

import android.os.Parcel
import android.os.Parcelable

data class Period(
    val itemValue: String?,
    val periodName: String?,
    val periodValue: String?,
    val proactiveData: String?,
    val selected: Boolean?,
    val trackingCode: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemValue)
        parcel.writeString(periodName)
        parcel.writeString(periodValue)
        parcel.writeString(proactiveData)
        // Nullable Boolean: presence flag followed by the value
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, false writes 1 then 0, true writes 1 then 1, and null writes a single
            // 0.
            parcel.writeInt(if (selected) 1 else 0)
        }
        parcel.writeString(trackingCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Period?> {
            override fun createFromParcel(parcel: Parcel): Period {
                // Kotlin evaluates arguments left to right, so selected reads the flag first and
                // reads the value only when the flag is nonzero, matching the writer.
                return Period(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Period?> {
                return arrayOfNulls(size)
            }
        }
    }
}
