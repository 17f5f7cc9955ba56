/*
 * Bundles plan information, a pension date string, suggested and limit amounts, text parameters
 * and a contribution interval so they can travel between Android components as a Parcel.
 * writeToParcel and createFromParcel handle the same eight fields in the same order. BigDecimal
 * values go through Java serialization, and the two nested objects are Parcelables loaded with
 * this class's class loader.
 */
package com.solrotro.pfm.activity.trans.applications.digibes

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.applications.digibes.containers.DigiBesTextParamsOutput
import com.solrotro.pfm.output.applications.digibes.containers.PlanInformationOutput

import java.math.BigDecimal

class DigiBesStep2SimulationPart1Model(
    var planInfo: PlanInformationOutput,
    var minPensionDate: String,
    var suggestedKpAmount: BigDecimal,
    var suggestedAimAmount: BigDecimal,
    var minDkAmount: BigDecimal,
    var maxDkAmount: BigDecimal,
    var infoTextParams: DigiBesTextParamsOutput,
    var contribInterval: BigDecimal,
) : BaseGsonOutput(), Parcelable {

    // Field order must match createFromParcel
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(planInfo, flags)
        out.writeString(minPensionDate)
        // BigDecimal has no dedicated Parcel writer, so each amount is stored as a Serializable.
        out.writeSerializable(suggestedKpAmount)
        out.writeSerializable(suggestedAimAmount)
        out.writeSerializable(minDkAmount)
        out.writeSerializable(maxDkAmount)
        out.writeParcelable(infoTextParams, flags)
        out.writeSerializable(contribInterval)
    }

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigiBesStep2SimulationPart1Model> {
        override fun createFromParcel(parcel: Parcel): DigiBesStep2SimulationPart1Model {
            // Each !! and each cast throws if a slot holds null or another type. That happens when
            // the read order here drifts from the write order.
            return DigiBesStep2SimulationPart1Model(
                parcel.readParcelable<PlanInformationOutput>(DigiBesStep2SimulationPart1Model::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readParcelable<DigiBesTextParamsOutput>(DigiBesStep2SimulationPart1Model::class.java.classLoader)!!,
                parcel.readSerializable() as BigDecimal
            )
        }

        /**
         * The array starts with every entry null, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<DigiBesStep2SimulationPart1Model?> {
            return arrayOfNulls(size)
        }
    }
}
