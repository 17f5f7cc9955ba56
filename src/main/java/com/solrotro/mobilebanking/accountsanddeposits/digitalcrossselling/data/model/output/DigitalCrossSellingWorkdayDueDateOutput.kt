/*
 * Holds a popup message and whether a due date was changed, and passes them through an Android
 * Parcel. writeToParcel writes the string first and then the Boolean as an int.
 * WorkdayDueDateOutputCreator reads them back in that same order.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.io.Serializable

class DigitalCrossSellingWorkdayDueDateOutput(
    var popupMessage: String? = null,
    var dueDateChanged: Boolean = false
) :
    BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(popupMessage)
            // true is written as 1 and false as 0; the creator treats any nonzero int as true.
            writeInt(if (dueDateChanged) 1 else 0)
        }
    }

    class WorkdayDueDateOutputCreator : Parcelable.Creator<DigitalCrossSellingWorkdayDueDateOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingWorkdayDueDateOutput {
            val popupMessage = parcel.readString()
            val dueDateChanged = parcel.readInt() != 0
            return DigitalCrossSellingWorkdayDueDateOutput(popupMessage, dueDateChanged)
        }

        override fun newArray(size: Int) = arrayOfNulls<DigitalCrossSellingWorkdayDueDateOutput?>(size)
    }


    companion object {
        @JvmField
        val CREATOR = WorkdayDueDateOutputCreator()
    }
}
