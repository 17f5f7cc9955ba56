/*
 * Carries a corporate documents list query (date, status, first-query flag) and signs it and moves
 * it through an Android Parcel. addSecurityValues first runs the base class step, then chains the
 * request values into one string and passes it to addHashValue. writeToParcel and createFromParcel
 * handle the three fields in the same fixed order.
 */
package com.solrotro.mobilebanking.corporate.documents.data.input

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class CorporateDocumentsListMobileInput(var date: String? = null,
                                             var status: String? = null,
                                             var isFirstQuery: String? = null) : BaseGsonInput(), Parcelable {

    /**
     * The hashed string is timestamp, session id and OS type, then each non-null field in
     * declaration order. A null field adds nothing, so date "20" with status null and isFirstQuery
     * "1" appends "20" then "1".
     */
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        val sb = StringBuilder().apply {
            append(timestamp)
            append(sessionId)
            append(operatingSystemType)
            date?.let { append(it) }
            status?.let { append(it) }
            isFirstQuery?.let { append(it) }
        }
        addHashValue(sb)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order date, status, isFirstQuery must match the argument order of the three
     * readString calls in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(status)
        out.writeString(isFirstQuery)
    }

    companion object CREATOR : Parcelable.Creator<CorporateDocumentsListMobileInput> {
        override fun createFromParcel(parcel: Parcel): CorporateDocumentsListMobileInput =
            CorporateDocumentsListMobileInput(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<CorporateDocumentsListMobileInput?> = arrayOfNulls(size)
    }

}
