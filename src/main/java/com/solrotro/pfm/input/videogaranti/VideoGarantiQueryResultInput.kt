/*
 * Wraps one flow type, which defaults to PAROLA_AL_OCR, and parcels it as the name string of its
 * enum constant.
 */
package com.solrotro.pfm.input.videogaranti

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.pfm.input.digitalactivation.DigitalActivationFlowType

data class VideoGarantiQueryResultInput(var flowType: DigitalActivationFlowType = DigitalActivationFlowType.PAROLA_AL_OCR): BaseGsonInput(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoGarantiQueryResultInput> {
            // Rebuilds the enum by name. A null string fails at !!, and a name that matches no
            // constant fails inside valueOf.
            override fun createFromParcel(parcel: Parcel) = VideoGarantiQueryResultInput(DigitalActivationFlowType.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<VideoGarantiQueryResultInput?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // name is never null for a non-null enum, so createFromParcel can rely on reading a
        // non-null string here.
        parcel.writeString(flowType.name)
    }
}
