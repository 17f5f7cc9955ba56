/*
 * Carries an optional previous page number and extends BaseOutputBean. It encodes the number into
 * a Parcel as a presence flag followed by the value, and CREATOR decodes it the same way.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseOutputBean
import java.io.Serializable

class DigitalCrossSellingStepperInput(
    var previousPageNumber: Int? = null
) : BaseOutputBean(), Parcelable, Serializable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // a leading 1 marks a present value, a lone 0 marks null
        previousPageNumber?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingStepperInput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingStepperInput {
            return DigitalCrossSellingStepperInput(
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingStepperInput?> {
            return arrayOfNulls(size)
        }
    }
}
