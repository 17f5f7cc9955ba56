/*
 * Wraps a single checkbox state as an input bean that can cross a Parcel, encoded there as one
 * int.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable

class DigitalCrossSellingOpenDueDateWorkdayInput(
    var dueDateWorkdayCheckboxSelected: Boolean = false
) : BaseGsonInput(), Parcelable, Serializable {
    /**
     * Returns 0 because no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // True becomes 1 and false becomes 0; the reader treats any nonzero int as true.
        dest.writeInt(if (this.dueDateWorkdayCheckboxSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingOpenDueDateWorkdayInput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingOpenDueDateWorkdayInput {
            return DigitalCrossSellingOpenDueDateWorkdayInput(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingOpenDueDateWorkdayInput?> {
            return arrayOfNulls(size)
        }
    }
}
