/*
 * Carries the two daily-limit flags returned when an SMS one-time code is resent for a limit
 * change, and passes them between Android components as a Parcelable. writeToParcel and
 * ParcelCreator.createFromParcel must handle the ints in the same order, the sent flag first and
 * then the wrong-PIN flag.
 */
package com.solrotro.mobilebanking.changelimit.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

class ChangeLimitsResendSmsOtpMobileOutput(
    val dailyMaxSmsSentFlag : Boolean?,
    val dailyMaxWrongSmsPinFlag : Boolean?) : BaseGsonOutput(), Parcelable {
    override fun describeContents() : Int {
        return 0
    }

    // Each flag is written as 0 when null, otherwise as 1 followed by its value
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        if (dailyMaxSmsSentFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dailyMaxSmsSentFlag == true) 1 else 0)
        }

        if (dailyMaxWrongSmsPinFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dailyMaxWrongSmsPinFlag == true) 1 else 0)
        }
    }

    class ParcelCreator : Parcelable.Creator<ChangeLimitsResendSmsOtpMobileOutput> {
        override fun createFromParcel(parcel : Parcel) : ChangeLimitsResendSmsOtpMobileOutput {
            // Each argument reads a marker int, and reads a second int only when the marker is
            // non-zero. For example, a false flag travels as 1 then 0 and comes back as false,
            // while a null travels as a single 0.
            return ChangeLimitsResendSmsOtpMobileOutput(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            )
        }

        override fun newArray(size : Int) : Array<ChangeLimitsResendSmsOtpMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ChangeLimitsResendSmsOtpMobileOutput> = ParcelCreator()
    }
}
