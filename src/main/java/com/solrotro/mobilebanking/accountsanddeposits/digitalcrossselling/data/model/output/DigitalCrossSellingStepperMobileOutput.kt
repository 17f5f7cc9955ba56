/*
 * Holds one stepper page's number, name and total page count, filled by Gson, and moves it between
 * Android components as a Parcelable. createFromParcel must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingStepperMobileOutput(
    var pageNumber: Int?=null,
    var pageName: String?=null,
    var pageCount: Int?=null
) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // A nullable Int is written as a presence flag and then the value. Null becomes 0, and 5
        // becomes 1 followed by 5.
        pageNumber.let {
            when(it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(it)
                }
            }
        }

        writeString(pageName)

        pageCount.let {
            when(it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(it)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingStepperMobileOutput> {
        /**
         * Arguments evaluate left to right, so each branch reads the flag before the value. A
         * pageCount of 3 arrives as 1 then 3.
         */
        override fun createFromParcel(parcel: Parcel) = DigitalCrossSellingStepperMobileOutput(
            if(parcel.readInt()==0) null else parcel.readInt(),
            parcel.readString(),
            if(parcel.readInt()==0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<DigitalCrossSellingStepperMobileOutput?> = arrayOfNulls(size)
    }
}
