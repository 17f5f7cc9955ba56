/*
 * Adds the dailyMaxWrongNfcFlag to the NFC session output and makes it parcelable. Only this flag
 * is written, as a presence int and then, if non-null, a value int, and createFromParcel rebuilds
 * the object from that same layout.
 */
package com.solrotro.mobilebanking.changelimit.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.output.biometricvalidation.NFCSessionMobileOutput

class ChangeLimitsNFCDataMobileOutput(

        val dailyMaxWrongNfcFlag: Boolean?

) : NFCSessionMobileOutput(), Parcelable {

    /**
     * The presence marker is written inside let before the outer writeInt stores 1 or 0, so a null
     * flag takes one int and a set flag takes two.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(dailyMaxWrongNfcFlag?.let {
            out.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChangeLimitsNFCDataMobileOutput> =

                object : Parcelable.Creator<ChangeLimitsNFCDataMobileOutput> {

                    // A leading 0 yields a null flag, and any other marker causes the next int to
                    // be read, where nonzero means true.
                    override fun createFromParcel(parcel: Parcel): ChangeLimitsNFCDataMobileOutput {
                        return ChangeLimitsNFCDataMobileOutput(
                                dailyMaxWrongNfcFlag = if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    parcel.readInt() != 0
                                }
                        )
                    }

                    override fun newArray(size: Int): Array<ChangeLimitsNFCDataMobileOutput?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
