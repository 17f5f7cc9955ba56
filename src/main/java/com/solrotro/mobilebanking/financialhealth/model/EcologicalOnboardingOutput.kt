/*
 * Model for the onboarding screen's texts: title, explanation, note, action label and three kvkk
 * texts, each of them nullable. It is written to a Parcel as seven strings and read back by
 * CREATOR in the same order. EcologicalEntryOutput also writes and reads these strings inside its
 * own parcel.
 */
package com.solrotro.mobilebanking.financialhealth.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class EcologicalOnboardingOutput(
        var title: String? = null,
        var explanation: String? = null,
        var additionalNote: String? = null,
        var actionTitle: String? = null,
        var kvkkLabel: String? = null,
        var kvkkExplanation: String? = null,
        var kvkkDetailInfo: String? = null
) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match createFromParcel. Adding or moving a field changes both methods
        // and the layout of EcologicalEntryOutput's parcel.
        parcel.writeString(title)
        parcel.writeString(explanation)
        parcel.writeString(additionalNote)
        parcel.writeString(actionTitle)
        parcel.writeString(kvkkLabel)
        parcel.writeString(kvkkExplanation)
        parcel.writeString(kvkkDetailInfo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcologicalOnboardingOutput> =
            object : Parcelable.Creator<EcologicalOnboardingOutput> {
                // Named arguments only choose which property gets each value. They are still
                // evaluated top to bottom, and that sets the read order.
                override fun createFromParcel(parcel: Parcel): EcologicalOnboardingOutput =
                    EcologicalOnboardingOutput(
                        title = parcel.readString(),
                        explanation = parcel.readString(),
                        additionalNote = parcel.readString(),
                        actionTitle = parcel.readString(),
                        kvkkLabel = parcel.readString(),
                        kvkkExplanation = parcel.readString(),
                        kvkkDetailInfo = parcel.readString()
                    )
                override fun newArray(size: Int): Array<EcologicalOnboardingOutput?> = arrayOfNulls(size)
            }
    }
}
