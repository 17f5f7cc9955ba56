/*
 * Holds the daily wrong-SMS-PIN flag from confirming a limit change by SMS one-time code, on top
 * of the BaseTransactionConfirmOutput fields, and writes only that flag to the parcel.
 */
package com.solrotro.mobilebanking.changelimit.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionConfirmOutput

class ChangeLimitsSmsOtpConfirmOutput(
    val dailyMaxWrongSmsPinFlag : Boolean?) : BaseTransactionConfirmOutput(), Parcelable {
    override fun describeContents() : Int {
        return 0
    }

    // The flag is written as 0 when null, otherwise as 1 followed by its value
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        if (dailyMaxWrongSmsPinFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dailyMaxWrongSmsPinFlag == true) 1 else 0)
        }
    }

    class ParcelCreator : Parcelable.Creator<ChangeLimitsSmsOtpConfirmOutput> {
        override fun createFromParcel(parcel : Parcel) : ChangeLimitsSmsOtpConfirmOutput {
            // This mirrors writeToParcel. A marker of 0 gives null without reading further. Any
            // other marker is followed by a value int, where 0 gives false and any non-zero value
            // gives true.
            return ChangeLimitsSmsOtpConfirmOutput(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            )
        }

        override fun newArray(size : Int) : Array<ChangeLimitsSmsOtpConfirmOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ChangeLimitsSmsOtpConfirmOutput> = ParcelCreator()
    }
}
