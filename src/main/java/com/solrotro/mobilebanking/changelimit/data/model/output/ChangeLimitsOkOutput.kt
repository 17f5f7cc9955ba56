/*
 * Lets the change-limits success response travel through an Android Parcel without carrying any
 * fields of its own, by writing one marker int and reading it back.
 */
package com.solrotro.mobilebanking.changelimit.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput

class ChangeLimitsOkOutput : BaseTransactionOKMobileOutput(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The value 1 is written only so that the parcel holds something; createFromParcel reads
        // it and ignores it.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangeLimitsOkOutput> {
            override fun createFromParcel(parcel: Parcel): ChangeLimitsOkOutput {
                // Reading this int keeps the parcel position aligned with what writeToParcel
                // wrote.
                parcel.readInt()
                return ChangeLimitsOkOutput()
            }

            override fun newArray(size: Int): Array<ChangeLimitsOkOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
