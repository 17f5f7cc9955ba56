/*
 * Describes one Paracard entry shown in an overlay list: product number, name, description and
 * card image, all of them optional strings. writeToParcel and OverlayListCreator write and read
 * the four strings in the same fixed order with no tags, so reordering either side silently swaps
 * the values.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.io.Serializable

class DigitalCrossSellingParacardOverlayListOutput(
        var productNum: String? = null,
        var productName: String? = null,
        var productDescription: String? = null,
        var cardImage: String? = null
) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productNum)
        parcel.writeString(productName)
        parcel.writeString(productDescription)
        parcel.writeString(cardImage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingParacardOverlayListOutput> = OverlayListCreator()
    }

    class OverlayListCreator : Parcelable.Creator<DigitalCrossSellingParacardOverlayListOutput> {
        /**
         * Kotlin evaluates arguments left to right, so these reads line up with the constructor
         * parameters in write order.
         */
        override fun createFromParcel(parcel: Parcel) = DigitalCrossSellingParacardOverlayListOutput(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int): Array<DigitalCrossSellingParacardOverlayListOutput?> {
            return arrayOfNulls(size)
        }
    }
}
