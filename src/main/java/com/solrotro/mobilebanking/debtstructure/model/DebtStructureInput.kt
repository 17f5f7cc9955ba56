/*
 * Holds one itemValue for a debt structure request, adds it to the request's security hash, and
 * moves it through Android parcels. Only itemValue is written to and read from the parcel, so
 * state kept by BaseGsonInput is not carried by these methods.
 */
package com.solrotro.mobilebanking.debtstructure.model

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput

data class DebtStructureInput(
    val itemValue: String
) : BaseGsonInput(), Parcelable {

    /**
     * The base step runs first. Then timestamp, sessionId, operatingSystemType and itemValue are
     * appended in that order and hashed. Reordering the appends changes the hash.
     */
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        addHashValue(
            StringBuilder().append(timestamp)
                .append(sessionId)
                .append(operatingSystemType)
                .append(itemValue)
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebtStructureInput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DebtStructureInput> {
        override fun createFromParcel(source: Parcel): DebtStructureInput {
            val itemValue = source.readString()!!

            return DebtStructureInput(itemValue)
        }

        override fun newArray(size: Int): Array<DebtStructureInput?> {
            return arrayOfNulls(size)
        }
    }
}
