/*
 * Holds the advantage text and card list for a credit card overlay and moves them through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must handle fields in the same order:
 * first the string, then the null marker, then the size and the items. Items are written with
 * their own writeToParcel and read back with their own CREATOR, so that element type's two methods
 * must also match each other.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingCreditCardOverlayOutput (

var advantageInfoText: String? = null,
var creditCardList: MutableList<DigitalCrossSellingCreditCardOverlayListOutput>? = null
) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(toBuild: Parcel, flags: Int) {
        toBuild.writeString(this.advantageInfoText)
        // Copying into a local val lets the null check smart-cast it, which Kotlin does not allow
        // on a mutable var property.
        val creditCardList = this.creditCardList
        // A leading 0 marks a null list, 1 is followed by the size and the items
        if (creditCardList == null) {
            toBuild.writeInt(0)
            return
        }
        toBuild.writeInt(1)
        toBuild.writeInt(creditCardList.size)
        for (output in creditCardList) {
            output.writeToParcel(toBuild, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingCreditCardOverlayOutput> {
        override fun createFromParcel(toBuild: Parcel): DigitalCrossSellingCreditCardOverlayOutput {
            val advantageInfoText = toBuild.readString()
            var creditCardList: MutableList<DigitalCrossSellingCreditCardOverlayListOutput>? = null
            // Any nonzero marker means a list follows, so an empty list comes back empty rather
            // than null: marker 1 and size 0 give an empty ArrayList.
            if (toBuild.readInt() != 0) {
                val size = toBuild.readInt()
                val list = ArrayList<DigitalCrossSellingCreditCardOverlayListOutput>(size)
                for (i in 0 until size) {
                    // No class name is written per item, so the element CREATOR must be called
                    // directly here.
                    list.add(DigitalCrossSellingCreditCardOverlayListOutput.CREATOR.createFromParcel(toBuild))
                }
                creditCardList = list
            }
            return DigitalCrossSellingCreditCardOverlayOutput(
                advantageInfoText,
                creditCardList
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingCreditCardOverlayOutput?> {
            return arrayOfNulls(size)
        }
    }
}
