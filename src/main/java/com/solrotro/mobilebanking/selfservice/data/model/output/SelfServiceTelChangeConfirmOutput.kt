/*
 * Makes the transaction-confirm output parcelable: the parcel carries only a version int, and
 * reading it back yields a new instance from the no-arg constructor.
 */
package com.solrotro.mobilebanking.selfservice.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.output.BaseTransactionConfirmOutput

class SelfServiceTelChangeConfirmOutput : BaseTransactionConfirmOutput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(CURRENT_VERSION)
    }

    companion object {
        /**
         * Written as the first and only value of the parcel.
         */
        private const val CURRENT_VERSION = 1

        @JvmField
        val CREATOR: Parcelable.Creator<SelfServiceTelChangeConfirmOutput> =
            object : Parcelable.Creator<SelfServiceTelChangeConfirmOutput> {
                override fun createFromParcel(source: Parcel): SelfServiceTelChangeConfirmOutput {
                    // Reads and discards the version int written by writeToParcel, so the parcel
                    // position matches what was written.
                    source.readInt()

                    return SelfServiceTelChangeConfirmOutput()
                }

                override fun newArray(size: Int): Array<SelfServiceTelChangeConfirmOutput?> =
                    arrayOfNulls(size)
            }
    }
}
