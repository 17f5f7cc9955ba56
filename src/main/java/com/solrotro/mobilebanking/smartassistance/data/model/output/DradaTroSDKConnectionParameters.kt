/*
 * Holds six integer settings, each defaulting to 0, received as Gson output and made Parcelable so
 * the object can be passed between Android components. Writing and reading are two halves of one
 * format: the Parcel stores bare ints in sequence with no field names.
 */
package com.solrotro.mobilebanking.smartassistance.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

class DradaTroSDKConnectionParameters(
    var silenceTimeoutMsec: Int = 0,
    var maxSpeechTimeoutMsec: Int = 0,
    var sensitivity: Int = 0,
    var silenceTriggerMsec: Int = 0,
    var postSpeechBufferMsec: Int = 0,
    var preSpeechBufferMsec: Int = 0
) : BaseGsonOutput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(silenceTimeoutMsec)
        parcel.writeInt(maxSpeechTimeoutMsec)
        parcel.writeInt(sensitivity)
        parcel.writeInt(silenceTriggerMsec)
        parcel.writeInt(postSpeechBufferMsec)
        parcel.writeInt(preSpeechBufferMsec)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DradaTroSDKConnectionParameters> {
        override fun createFromParcel(parcel: Parcel): DradaTroSDKConnectionParameters {
            // Each readInt takes the next stored value, so this argument order must match
            // writeToParcel exactly; swapping two writes would silently swap those settings.
            return DradaTroSDKConnectionParameters(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DradaTroSDKConnectionParameters?> {
            return arrayOfNulls(size)
        }
    }
}
