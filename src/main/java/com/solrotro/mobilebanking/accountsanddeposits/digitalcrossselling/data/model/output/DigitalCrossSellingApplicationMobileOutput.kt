/*
 * Wraps a required stepper and parcels it entirely through the stepper's own writeToParcel and
 * CREATOR.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingApplicationMobileOutput(var stepper: DigitalCrossSellingStepperMobileOutput) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * No presence flag is written because stepper is non-null. The payload is exactly the
     * stepper's layout, so a change there changes what this class reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        stepper.writeToParcel(dest,flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingApplicationMobileOutput> = object : Parcelable.Creator<DigitalCrossSellingApplicationMobileOutput> {

            override fun createFromParcel(`in`: Parcel): DigitalCrossSellingApplicationMobileOutput {
                // Reads the stepper straight from the parcel, matching the single nested write in
                // writeToParcel.
                return DigitalCrossSellingApplicationMobileOutput(DigitalCrossSellingStepperMobileOutput.CREATOR.createFromParcel(`in`))
            }

            override fun newArray(size: Int): Array<DigitalCrossSellingApplicationMobileOutput?> {
                return arrayOfNulls(size)
            }

        }
    }

}
