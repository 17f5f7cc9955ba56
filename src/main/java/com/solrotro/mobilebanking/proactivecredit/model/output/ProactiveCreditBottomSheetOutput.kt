/*
 * Holds one bottom-sheet menu entry (an id, a title, a description, a drawable resource id and a
 * button label) and makes it Parcelable. writeToParcel writes the five fields in a fixed order,
 * and the nested creator reads them back in that same order to rebuild the entry.
 */
package com.solrotro.mobilebanking.proactivecredit.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.io.Serializable

class ProactiveCreditBottomSheetOutput(
        //region Instance Variables

        var itemId: Int,
        var itemName: String,
        var itemDescription: String,
        var itemImage: Int,

        var buttonName: String

        //endregion
) : BaseGsonOutput(), Parcelable, Serializable {
        //region Parcel Work

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(itemId)
                out.writeString(itemName)
                out.writeString(itemDescription)
                out.writeInt(itemImage)
                out.writeString(buttonName)
        }

        class OutputCreator : Parcelable.Creator<ProactiveCreditBottomSheetOutput> {
                /**
                 * Reads int, string, string, int, string, the order writeToParcel uses; each `!!`
                 * holds for strings written from these non-null properties.
                 */
                override fun createFromParcel(parcel: Parcel) = ProactiveCreditBottomSheetOutput(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<ProactiveCreditBottomSheetOutput>(size)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ProactiveCreditBottomSheetOutput> = OutputCreator()
        }

        //endregion
}
