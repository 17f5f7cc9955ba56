/*
 * Page initialization parameters for the document scan screen. They carry a flow type, default
 * PAROLA_AL_OCR, and move through Android parcels as that enum constant's name. writeToParcel and
 * ParametersCreator handle only flowType, so anything held by BaseGsonOutput is not written or
 * restored by them.
 */
package com.solrotro.mobilebanking.digitalactivation.model

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.input.digitalactivation.DigitalActivationFlowType

data class DigitalActivationDocumentScanPageInitializationParameters(
    var flowType: DigitalActivationFlowType = DigitalActivationFlowType.PAROLA_AL_OCR
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(flowType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalActivationDocumentScanPageInitializationParameters> = ParametersCreator()
    }

    class ParametersCreator : Parcelable.Creator<DigitalActivationDocumentScanPageInitializationParameters> {
        override fun createFromParcel(source: Parcel): DigitalActivationDocumentScanPageInitializationParameters {
            // The name read back is matched with valueOf. A name with no matching constant throws
            // IllegalArgumentException, and a missing string fails at the not-null assertion.
            val flowType = DigitalActivationFlowType.valueOf(source.readString()!!)

            return DigitalActivationDocumentScanPageInitializationParameters(
                flowType = flowType
            )
        }

        override fun newArray(size: Int): Array<DigitalActivationDocumentScanPageInitializationParameters?> {
            return arrayOfNulls(size)
        }
    }
}
