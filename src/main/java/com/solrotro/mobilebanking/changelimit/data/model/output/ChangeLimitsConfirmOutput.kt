/*
 * Lets the change-limits confirmation response travel through an Android Parcel without carrying
 * any fields of its own, by writing one marker int and reading it back.
 */
package com.solrotro.mobilebanking.changelimit.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.output.BaseTransactionConfirmOutput

class ChangeLimitsConfirmOutput : BaseTransactionConfirmOutput(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangeLimitsConfirmOutput> {
            override fun createFromParcel(parcel: Parcel): ChangeLimitsConfirmOutput {
                // Reads the marker int that writeToParcel wrote, so that the parcel position stays
                // aligned, and then discards its value.
                parcel.readInt()
                return ChangeLimitsConfirmOutput()
            }

            override fun newArray(size: Int): Array<ChangeLimitsConfirmOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
