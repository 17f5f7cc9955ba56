/*
 * Makes the transaction-OK output parcelable by writing a single version int and building a new
 * default instance when reading.
 */
package com.solrotro.mobilebanking.selfservice.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput

class SelfServiceTelChangeOkOutput : BaseTransactionOKMobileOutput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only this int is written, so the matching read in createFromParcel consumes exactly one
        // int.
        dest.writeInt(CURRENT_VERSION)
    }

    companion object {
        private const val CURRENT_VERSION = 1

        @JvmField
        val CREATOR: Parcelable.Creator<SelfServiceTelChangeOkOutput> =
            object : Parcelable.Creator<SelfServiceTelChangeOkOutput> {
                override fun createFromParcel(source: Parcel): SelfServiceTelChangeOkOutput {
                    // The version value is read but not inspected.
                    source.readInt()

                    return SelfServiceTelChangeOkOutput()
                }

                override fun newArray(size: Int): Array<SelfServiceTelChangeOkOutput?> =
                    arrayOfNulls(size)
            }
    }
}
