/*
 * Document-authentication request that adds a flow type, which defaults to PAROLA_AL_OCR. The flow
 * type is parcelled as the name of its enum constant. Only flowType is written and read, so state
 * from DocumentAuthenticationRequest does not pass through these methods.
 */
package com.solrotro.mobilebanking.digitalactivation.model

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.input.biometricvalidation.DocumentAuthenticationRequest
import com.solrotro.pfm.input.digitalactivation.DigitalActivationFlowType

data class DigitalActivationDocumentAuthenticateRequest(
    var flowType: DigitalActivationFlowType = DigitalActivationFlowType.PAROLA_AL_OCR
) : DocumentAuthenticationRequest(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(flowType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalActivationDocumentAuthenticateRequest> = RequestCreator()
    }

    class RequestCreator : Parcelable.Creator<DigitalActivationDocumentAuthenticateRequest> {
        override fun createFromParcel(source: Parcel): DigitalActivationDocumentAuthenticateRequest {
            // valueOf must find an exact constant name. If a constant is renamed, a parcel holding
            // the old name throws IllegalArgumentException. A null string fails at the not-null
            // assertion.
            val flowType = DigitalActivationFlowType.valueOf(source.readString()!!)

            return DigitalActivationDocumentAuthenticateRequest(
                flowType = flowType
            )
        }

        override fun newArray(size: Int): Array<DigitalActivationDocumentAuthenticateRequest?> {
            return arrayOfNulls(size)
        }
    }
}
