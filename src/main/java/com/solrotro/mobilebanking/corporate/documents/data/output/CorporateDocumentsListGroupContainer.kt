/*
 * Describes one titled, ordered group of document list items with an opened flag, and is parcelled
 * as part of CorporateDocumentsListContainer. The Parcel constructor reads back the serialized
 * BigDecimal order, the title, the opened flag and then a count-prefixed run of items, matching
 * writeToParcel step for step.
 */
package com.solrotro.mobilebanking.corporate.documents.data.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

data class CorporateDocumentsListGroupContainer(
    var order: BigDecimal,
    var title: String,
    var opened: Boolean,
    var itemList: List<CorporateDocumentsListGroupListItem>
) : BaseGsonOutput(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readInt() != 0,
        List(parcel.readInt()) { CorporateDocumentsListGroupListItem.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The BigDecimal is written with Java serialization, so the cast on read expects that
        // exact type in this slot.
        parcel.writeSerializable(order)
        parcel.writeString(title)
        parcel.writeInt(if (opened) 1 else 0)
        parcel.writeInt(itemList.size);
        for (it in itemList) {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CorporateDocumentsListGroupContainer> {
        override fun createFromParcel(parcel: Parcel): CorporateDocumentsListGroupContainer {
            return CorporateDocumentsListGroupContainer(parcel)
        }

        override fun newArray(size: Int): Array<CorporateDocumentsListGroupContainer?> {
            return arrayOfNulls(size)
        }
    }
}
