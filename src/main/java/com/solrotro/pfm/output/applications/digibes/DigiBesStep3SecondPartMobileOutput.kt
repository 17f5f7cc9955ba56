/*
 * Declares a fund list, a flag and an optional text, but its Parcel form carries none of them.
 * writeToParcel writes a single int, 1, and ParcelCreator reads and discards that int. It then
 * returns a new instance with an empty list, false and null, whatever the sender held.
 */
package com.solrotro.pfm.output.applications.digibes

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.applications.privatepension.containers.PrivatePensionFonListContainerOutput

import java.util.ArrayList

class DigiBesStep3SecondPartMobileOutput : BaseGsonOutput(), Parcelable {
    var fonList: List<PrivatePensionFonListContainerOutput>
    var hasSelfFundListChosen = false
    var newFundInfoText: String? = null

    init {
        // fonList starts as an empty ArrayList, so it is never null after construction.
        fonList = ArrayList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : android.os.Parcelable.Creator<DigiBesStep3SecondPartMobileOutput?> {
        override fun createFromParcel(parcel: Parcel): DigiBesStep3SecondPartMobileOutput {
            // Reading the marker keeps the parcel position in step with what writeToParcel wrote.
            parcel.readInt()
            return DigiBesStep3SecondPartMobileOutput()
        }

        override fun newArray(size: Int): Array<DigiBesStep3SecondPartMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<DigiBesStep3SecondPartMobileOutput?> = ParcelCreator()
    }
}
