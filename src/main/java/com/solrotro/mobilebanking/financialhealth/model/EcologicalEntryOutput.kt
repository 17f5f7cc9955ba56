/*
 * Response model holding a page URL, an onboarding flag and nested onboarding texts, passable
 * between Android components as a Parcelable. writeToParcel and createFromParcel must use the same
 * order: URL, flag, then the onboarding strings.
 */
package com.solrotro.mobilebanking.financialhealth.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class EcologicalEntryOutput(
    var pageUrl: String? = null,
    var showOnboarding: Boolean = false,
    var onboardingInfo: EcologicalOnboardingOutput
) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageUrl)
        // The flag is written as an int, 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (showOnboarding) 1 else 0)
        // The nested strings go into this same parcel, so createFromParcel must read them with the
        // nested CREATOR right after the flag.
        onboardingInfo.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcologicalEntryOutput> = object : Parcelable.Creator<EcologicalEntryOutput> {
            override fun createFromParcel(parcel: Parcel): EcologicalEntryOutput = EcologicalEntryOutput(
                pageUrl = parcel.readString(),
                showOnboarding = parcel.readInt() != 0,
                onboardingInfo = EcologicalOnboardingOutput.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int): Array<EcologicalEntryOutput?> = arrayOfNulls(size)
        }
    }
}
