/*
 * Holds a parameter group code as a request input that can also travel between Android components
 * as a Parcelable; writeToParcel writes the one string and CREATOR reads it back in that order.
 */
package com.solrotro.pfm.activity.corporate.dynamicmenu.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput

class DynamicMenuInput(var parameterGroupCode: String = "") : BaseGsonInput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parameterGroupCode)
    }

    companion object CREATOR : Parcelable.Creator<DynamicMenuInput> {
        override fun createFromParcel(parcel: Parcel): DynamicMenuInput {
            // parameterGroupCode is a non-null String, so a parcel written by writeToParcel always
            // carries a string and the !! holds.
            return DynamicMenuInput(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DynamicMenuInput?> {
            return arrayOfNulls(size)
        }
    }
}
