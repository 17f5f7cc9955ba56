/*
 * Carries a document-detail response (a message plus three optional lists) and moves it through an
 * Android Parcel. writeToParcel writes the message, then each list as a presence flag, a size and
 * its items. The nested creator reads the same sequence back. The companion exposes that creator
 * as the static CREATOR field that Parcelable lookup needs.
 */
package com.solrotro.mobilebanking.corporate.documents.data.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.android.dialog.ComboItem
import com.solrotro.pfm.output.common.ComboOutputData

data class CorporateDocumentDetailMobileOutput(var message: String? = null,
                                               var documentList: List<CorporateDocumentListItem>? = null,
                                               var details: List<ComboItem>? = null,
                                               var actionList: List<ComboOutputData>? = null) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null list writes only 0. A list of two items writes 1, then 2, then both items, and an
     * empty list writes 1 then 0. documentList items are written by their own writeToParcel with
     * no class name. The other two lists use writeParcelable, which also records each item's
     * class.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        if (documentList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(documentList!!.size)
            for (item in documentList!!) {
                item.writeToParcel(out, flags)
            }
        }
        if (details == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(details!!.size)
            for (item in details!!) {
                out.writeParcelable(item, flags)
            }
        }
        if (actionList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(actionList!!.size)
            for (item in actionList!!) {
                out.writeParcelable(item, flags)
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, since any mismatch shifts every
     * later read.
     */
    class CorporateDocumentDetailMobileOutputCreator : Parcelable.Creator<CorporateDocumentDetailMobileOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CorporateDocumentDetailMobileOutput {
            val message = parcel.readString()
            // Each list is preceded by a presence flag (0 = null) and then its size
            val documentList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<CorporateDocumentListItem>(size).apply {
                    // Items were written without a class name, so they are rebuilt directly
                    // through CorporateDocumentListItem.CREATOR.
                    repeat(size) { add(CorporateDocumentListItem.CREATOR.createFromParcel(parcel)) }
                }
            }
            val details = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The element type is nullable because readParcelable returns a nullable value.
                // The lists are cast to non-null element types when the object is built.
                ArrayList<ComboItem?>(size).apply {
                    repeat(size) {
                        // Uses this class's class loader to resolve the item class name that
                        // writeParcelable recorded.
                        add(parcel.readParcelable<ComboItem>(CorporateDocumentDetailMobileOutput::class.java.classLoader))
                    }
                }
            }
            val actionList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<ComboOutputData?>(size).apply {
                    repeat(size) {
                        add(parcel.readParcelable<ComboOutputData>(CorporateDocumentDetailMobileOutput::class.java.classLoader))
                    }
                }
            }
            return CorporateDocumentDetailMobileOutput(message, documentList,
                details as List<ComboItem>?, actionList as List<ComboOutputData>?)
        }

        override fun newArray(size: Int): Array<CorporateDocumentDetailMobileOutput?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CorporateDocumentDetailMobileOutput> = CorporateDocumentDetailMobileOutputCreator()
    }

}
