/*
 * Wraps an optional stepper input so it can be sent through a Parcel. The outer object writes a
 * presence flag and then hands the same parcel to the stepper's own writeToParcel; on reading, the
 * flag decides whether the stepper's CREATOR consumes the bytes that follow.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable

class DigitalCrossSellingPageStepperInput(
    var stepper: DigitalCrossSellingStepperInput? = null
) : BaseGsonInput(), Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val stepperValue = this.stepper
        if (stepperValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes straight into this parcel with no length prefix, so its
            // reader must consume exactly what it wrote, or the parcel position is off for
            // anything read afterwards.
            stepperValue.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingPageStepperInput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingPageStepperInput {
            val stepper: DigitalCrossSellingStepperInput?
            val hasStepper = parcel.readInt()
            if (hasStepper == 0) {
                stepper = null
            } else {
                stepper = DigitalCrossSellingStepperInput.CREATOR.createFromParcel(parcel)
            }
            return DigitalCrossSellingPageStepperInput(stepper)
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingPageStepperInput?> {
            return arrayOfNulls(size)
        }
    }
}
