/*
 * Holds an info card's title, items, button name, optional badge and a howToType code as a
 * BaseOutputBean that is made Parcelable by hand. writeToParcel writes the title, the item count,
 * each item, the button name, the badge and howToType in that order. ParcelCreator reads them back
 * in the same sequence, and CREATOR publishes the creator to the framework.
 */
package com.solrotro.pfm.output.productinfocard

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.pfm.output.common.OutputMobileData

data class ProductInfoCardOutput(
    val title: String,
    val items: List<OutputMobileData>,
    val  buttonName: String,
    val badge: String?,
    val howToType: Int
): BaseOutputBean(),Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The count prefix lets the reader size the list; with zero items only 0 is written, and
        // the read loop runs no times.
        parcel.writeInt(items.size)
        items.forEach {
            parcel.writeParcelable(it,flags)
        }
        parcel.writeString(buttonName)
        // badge may be null, and readString returns null for it in that case.
        parcel.writeString(badge)
        parcel.writeInt(howToType)
    }

    class ParcelCreator : Parcelable.Creator<ProductInfoCardOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProductInfoCardOutput {
            // title and buttonName are non-null, so !! throws a NullPointerException if the parcel
            // holds null there.
            val title = parcel.readString()!!
            val size = parcel.readInt()
            // Entries are taken as read, without a null check
            val items = ArrayList<OutputMobileData?>(size)
            (0 until size).forEach { _ ->
                items.add(parcel.readParcelable(ProductInfoCardOutput::class.java.classLoader))
            }
            val buttonName = parcel.readString()!!
            val badge = parcel.readString()
            val howToType = parcel.readInt()
            return ProductInfoCardOutput(
                title,
                items as List<OutputMobileData>,
                buttonName,
                badge,
                howToType
            )
        }

        override fun newArray(size: Int): Array<ProductInfoCardOutput?> {
            return arrayOfNulls(size = size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ProductInfoCardOutput> = ParcelCreator()
    }

}
