/*
 * Carries the dailyMaxWrongNfcFlag through an Android Parcel alongside the liveness response. A
 * nullable Boolean is encoded as a presence int followed, only when present, by a value int, and
 * createFromParcel decodes that same layout.
 */
package com.solrotro.mobilebanking.changelimit.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.output.digitalactivation.DigitalActivationLivenessResponse

class ChangeLimitsLivenessMobileOutput(

        val dailyMaxWrongNfcFlag: Boolean?

) : DigitalActivationLivenessResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The let block writes the presence marker 1 before the outer writeInt stores the value,
        // so true becomes [1, 1], false becomes [1, 0] and null becomes [0]. For false the let
        // yields 0, which is not null, so the elvis fallback is not used.
        out.writeInt(dailyMaxWrongNfcFlag?.let {
            out.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChangeLimitsLivenessMobileOutput> =

                object : Parcelable.Creator<ChangeLimitsLivenessMobileOutput> {

                    override fun createFromParcel(parcel: Parcel): ChangeLimitsLivenessMobileOutput {
                        // A leading 0 means the flag was null, and no second int is read for it.
                        return ChangeLimitsLivenessMobileOutput(
                                dailyMaxWrongNfcFlag = if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    parcel.readInt() != 0
                                }
                        )
                    }

                    override fun newArray(size: Int): Array<ChangeLimitsLivenessMobileOutput?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
