/*
 * Holds one step's simulation amounts as BigDecimal values, plus a date string and a campaign
 * object, and lets the whole object travel inside an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and ParcelCreator reads them back in that same order. The campaign
 * object comes last, written by its own writeToParcel and read back through its CREATOR.
 */
package com.solrotro.pfm.output.applications.digibes

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.applications.digibes.containers.DigiBesCampaignOutput

import java.math.BigDecimal

class DigiBesStep2SimulationPart2Output(var scaledMinKpAmount: BigDecimal, var scaledMaxKpAmount: BigDecimal, var kpAmount: BigDecimal, var contribShareEndx: BigDecimal, var dkContribShareAmount: BigDecimal, var withoutDkContribShareAmount: BigDecimal, var minPensionDate: String, var campaignOutput: DigiBesCampaignOutput) : BaseGsonOutput(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each BigDecimal is written as a Serializable and cast back on read, so the six amounts
        // must keep the same order on both sides or values land in the wrong fields.
        dest.writeSerializable(this.scaledMinKpAmount)
        dest.writeSerializable(this.scaledMaxKpAmount)
        dest.writeSerializable(this.kpAmount)
        dest.writeSerializable(this.contribShareEndx)
        dest.writeSerializable(this.dkContribShareAmount)
        dest.writeSerializable(this.withoutDkContribShareAmount)
        dest.writeString(this.minPensionDate)
        // The campaign fields are written inline, with no class name in front, so the reader must
        // call DigiBesCampaignOutput.CREATOR directly at this exact position.
        this.campaignOutput.writeToParcel(dest, flags)
    }

    class ParcelCreator : android.os.Parcelable.Creator<DigiBesStep2SimulationPart2Output?> {
        override fun createFromParcel(parcel: Parcel): DigiBesStep2SimulationPart2Output {
            // Kotlin evaluates the constructor arguments left to right, which matches the write
            // order; readString()!! throws if the parcel holds a null string there.
            return DigiBesStep2SimulationPart2Output(parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString()!!,
                    DigiBesCampaignOutput.CREATOR.createFromParcel(parcel)!!)
        }

        override fun newArray(size: Int): Array<DigiBesStep2SimulationPart2Output?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<DigiBesStep2SimulationPart2Output?> = ParcelCreator()
    }
}
