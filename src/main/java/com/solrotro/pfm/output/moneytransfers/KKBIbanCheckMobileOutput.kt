/*
 * Holds one formatted IBAN owner name and makes it Parcelable by writing and reading that single
 * string, so it can be passed through an Android Bundle or Intent.
 */
package com.solrotro.pfm.output.moneytransfers

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class KKBIbanCheckMobileOutput(
    val ibanOwnerFormattedName: String
): BaseGsonOutput(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.ibanOwnerFormattedName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KKBIbanCheckMobileOutput> =
            object : Parcelable.Creator<KKBIbanCheckMobileOutput> {
                override fun createFromParcel(parcel: Parcel): KKBIbanCheckMobileOutput =
                    KKBIbanCheckMobileOutput(
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<KKBIbanCheckMobileOutput?> =
                    arrayOfNulls(size)
            }
    }
}
