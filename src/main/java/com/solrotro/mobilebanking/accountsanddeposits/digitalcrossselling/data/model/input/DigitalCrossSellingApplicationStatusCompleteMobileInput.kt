/*
 * Wraps one flag, creditFlowCompletedSuccessfully (false by default), and parcels it as an int
 * because Parcel is written here with 1 or 0 rather than a boolean. CREATOR reads that int back
 * and treats any nonzero value as true, so a stored 1 gives true and 0 gives false.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable

class DigitalCrossSellingApplicationStatusCompleteMobileInput(
    var creditFlowCompletedSuccessfully: Boolean = false
) : BaseGsonInput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (creditFlowCompletedSuccessfully) 1 else 0)
    }

    companion object {

        /**
         * The creator is typed over the nullable class, but createFromParcel always returns a new
         * non-null instance.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingApplicationStatusCompleteMobileInput?> = object :
            Parcelable.Creator<DigitalCrossSellingApplicationStatusCompleteMobileInput?> {

            override fun createFromParcel(parcel: Parcel): DigitalCrossSellingApplicationStatusCompleteMobileInput? {
                return DigitalCrossSellingApplicationStatusCompleteMobileInput(
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DigitalCrossSellingApplicationStatusCompleteMobileInput?> {
                return arrayOfNulls(size)
            }
        }

    }
}
