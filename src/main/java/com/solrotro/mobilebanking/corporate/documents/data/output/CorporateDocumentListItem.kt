/*
 * Holds one corporate document entry as a Gson-mapped output bean that can also be passed through
 * an Android Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them: two booleans as ints, then eight strings. Adding, removing or reordering a field therefore
 * means changing both sides together. CREATOR sends framework unparcelling into that constructor.
 */
package com.solrotro.mobilebanking.corporate.documents.data.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class CorporateDocumentListItem(
    var workflowItem: Boolean = false,
    var approved: Boolean = false,
    var documentType: String? = null,
    var docTypeName: String? = null,
    var processMainCode: String = "",
    var processSubCode: String = "",
    var approvalInstId: String? = null,
    var barcodeId: String? = null,
    var versionText: String? = null,
    var itemValue: String? = null
) : BaseGsonOutput(), Parcelable {

    /**
     * processMainCode and processSubCode are non-null types, so the !! throws if either of those
     * two string slots holds null. The other strings may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(if (workflowItem) 1 else 0)
        parcel.writeInt(if (approved) 1 else 0)
        parcel.writeString(documentType)
        parcel.writeString(docTypeName)
        parcel.writeString(processMainCode)
        parcel.writeString(processSubCode)
        parcel.writeString(approvalInstId)
        parcel.writeString(barcodeId)
        parcel.writeString(versionText)
        parcel.writeString(itemValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CorporateDocumentListItem> {
        override fun createFromParcel(parcel: Parcel): CorporateDocumentListItem {
            return CorporateDocumentListItem(parcel)
        }

        override fun newArray(size: Int): Array<CorporateDocumentListItem?> {
            return arrayOfNulls(size)
        }
    }
}
