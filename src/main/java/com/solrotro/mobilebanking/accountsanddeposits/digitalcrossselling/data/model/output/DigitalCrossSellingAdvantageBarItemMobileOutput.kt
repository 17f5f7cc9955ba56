/*
 * Holds one step of an advantage bar, an int advantage with optional display text, and parcels it
 * as an int followed by a string.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingAdvantageBarItemMobileOutput(var advantage: Int = 0,
                                                      var displayText: String? = null) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * Writes advantage, then displayText, and a null displayText comes back as null.
     * DigitalCrossSellingAdvantageBarOutput inlines this layout for its items and its current
     * advantage, so the order must stay fixed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(advantage)
        dest.writeString(displayText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingAdvantageBarItemMobileOutput> = object : Parcelable.Creator<DigitalCrossSellingAdvantageBarItemMobileOutput> {

            override fun createFromParcel(`in`: Parcel): DigitalCrossSellingAdvantageBarItemMobileOutput {
                return DigitalCrossSellingAdvantageBarItemMobileOutput(`in`.readInt(),
                                                                       `in`.readString())
            }

            override fun newArray(size: Int): Array<DigitalCrossSellingAdvantageBarItemMobileOutput?> {
                return arrayOfNulls(size)
            }

        }
    }

}
