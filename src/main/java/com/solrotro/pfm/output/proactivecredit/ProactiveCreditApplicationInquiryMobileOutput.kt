/*
 * Holds five boolean flags and three display strings for a proactive credit application inquiry
 * result, and flattens them to and from a Parcel. Booleans are written as the ints 1 or 0 and read
 * back as true for any nonzero value. createFromParcel reads the values in exactly the order
 * writeToParcel writes them.
 */
package com.solrotro.pfm.output.proactivecredit

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class ProactiveCreditApplicationInquiryMobileOutput(
    val endRetry: Boolean,
    val showApplicationPage: Boolean,
    val showRetResultPage: Boolean,
    val showRetResultPageForYD05: Boolean,
    val showOtherResultPage: Boolean,
    val statusMessageHeader: String,
    val statusMessage: String,
    val buttonText: String
) : BaseGsonOutput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order must match the constructor argument order in createFromParcel: the five
        // flags first, then the three strings.
        parcel.writeInt(if (endRetry) 1 else 0)
        parcel.writeInt(if (showApplicationPage) 1 else 0)
        parcel.writeInt(if (showRetResultPage) 1 else 0)
        parcel.writeInt(if (showRetResultPageForYD05) 1 else 0)
        parcel.writeInt(if (showOtherResultPage) 1 else 0)
        parcel.writeString(statusMessageHeader)
        parcel.writeString(statusMessage)
        parcel.writeString(buttonText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProactiveCreditApplicationInquiryMobileOutput> {
        override fun createFromParcel(parcel: Parcel): ProactiveCreditApplicationInquiryMobileOutput {
            return ProactiveCreditApplicationInquiryMobileOutput(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProactiveCreditApplicationInquiryMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
