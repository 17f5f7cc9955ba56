/*
 * Wraps one flow type, which defaults to PAROLA_AL_OCR. It makes the type parcelable by storing
 * the name of the enum constant.
 */
package com.solrotro.pfm.input.videogaranti

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.pfm.input.digitalactivation.DigitalActivationFlowType

data class VideoGarantiPublicCheckWorkingHourInput(var flowType: DigitalActivationFlowType = DigitalActivationFlowType.PAROLA_AL_OCR): BaseGsonInput(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoGarantiPublicCheckWorkingHourInput> {
            // valueOf looks up the stored name, so an unknown name throws
            // IllegalArgumentException. Renaming a constant therefore breaks parcels written under
            // the old name, and !! throws if the string read back is null.
            override fun createFromParcel(parcel: Parcel) = VideoGarantiPublicCheckWorkingHourInput(DigitalActivationFlowType.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<VideoGarantiPublicCheckWorkingHourInput?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flowType.name)
    }
}
