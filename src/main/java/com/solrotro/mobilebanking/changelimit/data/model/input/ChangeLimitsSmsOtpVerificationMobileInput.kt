/*
 * Carries a sign string and an optional limit type code through an Android Parcel, written and
 * read in the same order.
 */
package com.solrotro.mobilebanking.changelimit.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput

data class ChangeLimitsSmsOtpVerificationMobileInput (

    var sign: String,
    var limitTypeCode: String?
): BaseGsonInput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sign)
        // A null limitTypeCode is written as null and read back as null, so no !! guards it on the
        // read side.
        parcel.writeString(limitTypeCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangeLimitsSmsOtpVerificationMobileInput> {

        override fun createFromParcel(parcel: Parcel): ChangeLimitsSmsOtpVerificationMobileInput {
            // Only sign is forced non-null, so a null sign in the parcel throws
            // NullPointerException here.
            return ChangeLimitsSmsOtpVerificationMobileInput(
                sign = parcel.readString()!!,
                limitTypeCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChangeLimitsSmsOtpVerificationMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
