/*
 * Holds a document group item's status, as a combo value plus a raw code, and copies it to and
 * from an Android Parcel. The write and read sides must use the same field order: status first,
 * then statusCode.
 */
package com.solrotro.mobilebanking.corporate.documents.data.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.documents.DocumentsListGroupListItem

data class CorporateDocumentsListGroupListItem(
    var status     : ComboOutputData? = null,
    var statusCode : String?          = null): DocumentsListGroupListItem(), Parcelable {

        companion object {

            /**
             * Exposes CREATOR as a static Java field, which is where Android looks for a
             * Parcelable's creator.
             */
            @JvmField
            val CREATOR = ItemCreator()
        }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(status, flags)
        parcel.writeString(statusCode)
    }

    class ItemCreator: Parcelable.Creator<CorporateDocumentsListGroupListItem>{
        override fun createFromParcel(parcel: Parcel): CorporateDocumentsListGroupListItem {
            // The unnamed second argument binds to statusCode by position, and it is read after
            // status to mirror the write order.
            return CorporateDocumentsListGroupListItem(
                status  = parcel.readParcelable(CorporateDocumentsListGroupListItem::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CorporateDocumentsListGroupListItem?> {
            return arrayOfNulls(size)
        }

    }
}
