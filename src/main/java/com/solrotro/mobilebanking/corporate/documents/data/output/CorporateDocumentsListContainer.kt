/*
 * Carries the payload for a documents screen: a view type, an optional list of group containers,
 * an empty-state flag with its text, and an optional disabled-document message. Parcelling is
 * written by hand and depends on order, so writeToParcel and the Parcel constructor must match
 * field by field. Each group in the list is written and read through
 * CorporateDocumentsListGroupContainer's own writeToParcel and CREATOR.
 */
package com.solrotro.mobilebanking.corporate.documents.data.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class CorporateDocumentsListContainer(
    var viewType: String,
    var groupContainerList: List<CorporateDocumentsListGroupContainer>?,
    var hasNoAvailableData: Boolean,
    var noAvailableDataText: String,
    var disabledDocumentMessage: String?
) : BaseGsonOutput(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // A zero flag marks a null list; otherwise the size and the items follow
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Each call reads exactly one group's fields from the current parcel position, so
            // groups come back in the order they were written.
            CorporateDocumentsListGroupContainer.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(viewType)
        groupContainerList.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                // For example, a list of two groups writes 1, then 2, then both groups' fields in
                // turn. A null list writes only 0.
                parcel.writeInt(1)
                parcel.writeInt(it.size);
                for (it in it) {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // This flag comes after the list, so the reader reaches it only after every group has been
        // read.
        parcel.writeInt(if (hasNoAvailableData) 1 else 0)
        parcel.writeString(noAvailableDataText)
        parcel.writeString(disabledDocumentMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CorporateDocumentsListContainer> {
        override fun createFromParcel(parcel: Parcel): CorporateDocumentsListContainer {
            return CorporateDocumentsListContainer(parcel)
        }

        override fun newArray(size: Int): Array<CorporateDocumentsListContainer?> {
            return arrayOfNulls(size)
        }
    }
}
