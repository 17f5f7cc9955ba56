/*
 * Holds a URL as a request input that can also travel between Android components as a Parcelable;
 * writeToParcel writes the one string and CREATOR reads it back.
 */
package com.solrotro.pfm.activity.corporate.dynamicmenu.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput

class DynamicSSOInput (var url: String = "") : BaseGsonInput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<DynamicSSOInput> {
        override fun createFromParcel(parcel: Parcel): DynamicSSOInput {
            // url is a non-null String, so a parcel made by writeToParcel always has a string here
            // for !! to accept.
            return DynamicSSOInput(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DynamicSSOInput?> {
            return arrayOfNulls(size)
        }
    }
}
