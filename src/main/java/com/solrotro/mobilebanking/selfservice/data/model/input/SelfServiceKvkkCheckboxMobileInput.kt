/*
 * Wraps one checkbox state as a Gson input bean that can also travel through an Android Parcel as
 * a single int.
 */
package com.solrotro.mobilebanking.selfservice.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput

data class SelfServiceKvkkCheckboxMobileInput(

    val checked: Boolean


) : BaseGsonInput(), Parcelable {


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as an int: true writes 1 and false writes 0, and createFromParcel reverses this.
        dest.writeInt(if (checked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelfServiceKvkkCheckboxMobileInput> =
            object : Parcelable.Creator<SelfServiceKvkkCheckboxMobileInput> {

                override fun createFromParcel(source: Parcel): SelfServiceKvkkCheckboxMobileInput {
                    // Any nonzero value reads as true, so 1 gives true and 0 gives false.
                    val checked = source.readInt() != 0
                    return SelfServiceKvkkCheckboxMobileInput(
                        checked = checked
                    )
                }

                override fun newArray(size: Int): Array<SelfServiceKvkkCheckboxMobileInput?> =
                    arrayOfNulls(size)

            }
    }
}
