/*
 * Carries the data for the first DigiBes entry step: video info, text parameters, two plans, an
 * account flag, a date string, and three BigDecimal amounts. writeToParcel and
 * CREATOR.createFromParcel walk the nine constructor fields in one fixed order. trackingCode is
 * outside that sequence, so a copy rebuilt from a parcel has it null until it is set again.
 */
package com.solrotro.pfm.output.applications.digibes

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.applications.digibes.containers.DigiBesTextParamsOutput
import com.solrotro.pfm.output.applications.digibes.containers.PlanInformationOutput
import com.solrotro.pfm.output.publicpage.PublicVideoInfoMobileOutput

import java.math.BigDecimal

class DigiBesStep1EntryMobileOutput(
    var videoInfoMobileOutput: PublicVideoInfoMobileOutput,
    var infoTextParams: DigiBesTextParamsOutput,
    var firstPlan: PlanInformationOutput,
    var secondPlan: PlanInformationOutput,
    var hasNoAvailableAccount: Boolean,
    var minPensionDate: String,
    var minDkContributionShareAmount: BigDecimal,
    var maxDkContributionShareAmount: BigDecimal,
    var contribInterval: BigDecimal) : BaseGsonOutput(), Parcelable {

    /** The entry's tracking code, handed to the tracker when the page opens (not parcelled). */
    var trackingCode: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the class name before the content, which is why the reader needs
        // a class loader.
        dest.writeParcelable(videoInfoMobileOutput, flags)
        // Nested objects are written inline with no class name or null marker. The reader must
        // therefore call the matching CREATOR at exactly this position, and these fields cannot be
        // null.
        infoTextParams.writeToParcel(dest, flags)
        firstPlan.writeToParcel(dest, flags)
        secondPlan.writeToParcel(dest, flags)
        // The Boolean is stored as 1 or 0, and createFromParcel maps any nonzero int back to true.
        dest.writeInt(if (hasNoAvailableAccount) 1 else 0)
        dest.writeString(minPensionDate)
        dest.writeSerializable(minDkContributionShareAmount)
        dest.writeSerializable(maxDkContributionShareAmount)
        dest.writeSerializable(contribInterval)
    }

    companion object CREATOR : Parcelable.Creator<DigiBesStep1EntryMobileOutput> {
        override fun createFromParcel(parcel: Parcel): DigiBesStep1EntryMobileOutput {
            return DigiBesStep1EntryMobileOutput(
                    parcel.readParcelable(DigiBesStep1EntryMobileOutput::class.java.classLoader)!!,
                    DigiBesTextParamsOutput.CREATOR.createFromParcel(parcel),
                    PlanInformationOutput.CREATOR.createFromParcel(parcel),
                    PlanInformationOutput.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal)
        }

        override fun newArray(size: Int): Array<DigiBesStep1EntryMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
