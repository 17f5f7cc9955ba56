/*
 * Makes the liveness response parcelable: writeToParcel stores just a version number, and
 * createFromParcel consumes that number and returns a fresh default instance.
 */
package com.solrotro.mobilebanking.selfservice.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.output.digitalactivation.DigitalActivationLivenessResponse

class SelfServiceTelChangeLivenessMobileOutput : DigitalActivationLivenessResponse(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(CURRENT_VERSION)
    }

    companion object {
        /**
         * The sole value written to the parcel, so no other state is stored.
         */
        private const val CURRENT_VERSION = 1

        @JvmField
        val CREATOR: Parcelable.Creator<SelfServiceTelChangeLivenessMobileOutput> =
            object : Parcelable.Creator<SelfServiceTelChangeLivenessMobileOutput> {
                override fun createFromParcel(source: Parcel): SelfServiceTelChangeLivenessMobileOutput {
                    // Consumes the version int so the read matches the single write in
                    // writeToParcel, but its value is not checked.
                    source.readInt()

                    return SelfServiceTelChangeLivenessMobileOutput()
                }

                override fun newArray(size: Int): Array<SelfServiceTelChangeLivenessMobileOutput?> =
                    arrayOfNulls(size)
            }
    }
}
