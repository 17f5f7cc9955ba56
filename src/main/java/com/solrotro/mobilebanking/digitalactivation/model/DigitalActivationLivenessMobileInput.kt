/*
 * Liveness check input that adds a flow type, default PAROLA_AL_OCR. The flow type is written to
 * parcels as its enum constant's name and read back by LivenessCreator. State from
 * LivenessMobileInput is neither written nor restored by these two methods.
 */
package com.solrotro.mobilebanking.digitalactivation.model

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.input.biometricvalidation.LivenessMobileInput
import com.solrotro.pfm.input.digitalactivation.DigitalActivationFlowType

data class DigitalActivationLivenessMobileInput(
        var flowType: DigitalActivationFlowType = DigitalActivationFlowType.PAROLA_AL_OCR
) : LivenessMobileInput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(flowType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalActivationLivenessMobileInput> = LivenessCreator()
    }

    class LivenessCreator : Parcelable.Creator<DigitalActivationLivenessMobileInput> {
        override fun createFromParcel(source: Parcel): DigitalActivationLivenessMobileInput {
            // valueOf needs the exact constant name written by writeToParcel. An unknown name
            // throws IllegalArgumentException, and a null string fails at the not-null assertion.
            val flowType = DigitalActivationFlowType.valueOf(source.readString()!!)

            return DigitalActivationLivenessMobileInput(
                    flowType = flowType
            )
        }

        override fun newArray(size: Int): Array<DigitalActivationLivenessMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
