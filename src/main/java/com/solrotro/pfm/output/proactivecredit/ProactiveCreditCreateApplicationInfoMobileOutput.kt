/*
 * Holds the outcome of creating a proactive credit application (an id, a warning text, three flags
 * and a tracking code) and flattens it to and from a Parcel. Strings and int-encoded booleans are
 * interleaved, so createFromParcel must read two strings, three ints and one string in that exact
 * order.
 */
package com.solrotro.pfm.output.proactivecredit

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class ProactiveCreditCreateApplicationInfoMobileOutput (
    val applicationId:String,
    val warningInfoText:String,
    val applCanBeCancelFlag:Boolean,
    val applCanNotBeCancelFlag:Boolean,
    val applStatus12ErrorFlag:Boolean,
    val adjustTrackingCode:String
): BaseGsonOutput(), Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applicationId)
        parcel.writeString(warningInfoText)
        // true is written as 1 and false as 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (applCanBeCancelFlag) 1 else 0)
        parcel.writeInt(if (applCanNotBeCancelFlag) 1 else 0)
        parcel.writeInt(if (applStatus12ErrorFlag) 1 else 0)
        parcel.writeString(adjustTrackingCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProactiveCreditCreateApplicationInfoMobileOutput> {
        override fun createFromParcel(parcel: Parcel): ProactiveCreditCreateApplicationInfoMobileOutput {
            return ProactiveCreditCreateApplicationInfoMobileOutput(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProactiveCreditCreateApplicationInfoMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
