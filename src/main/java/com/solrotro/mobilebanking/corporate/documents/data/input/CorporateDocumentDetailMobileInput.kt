/*
 * Carries a document-detail request with one extra nullable process status code and moves it
 * through an Android Parcel. writeToParcel writes that one string, and createFromParcel reads it
 * back to build a new instance.
 */
package com.solrotro.mobilebanking.corporate.documents.data.input

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.input.documents.DocumentDetailMobileInput

data class CorporateDocumentDetailMobileInput(var processStatusCode: String? = null) : DocumentDetailMobileInput(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only processStatusCode, and createFromParcel reads exactly one string back, so the
     * two methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(processStatusCode)
    }

    companion object CREATOR : Parcelable.Creator<CorporateDocumentDetailMobileInput> {
        override fun createFromParcel(parcel: Parcel): CorporateDocumentDetailMobileInput {
            return CorporateDocumentDetailMobileInput(parcel.readString())
        }

        override fun newArray(size: Int): Array<CorporateDocumentDetailMobileInput?> {
            return arrayOfNulls(size)
        }

    }

}
