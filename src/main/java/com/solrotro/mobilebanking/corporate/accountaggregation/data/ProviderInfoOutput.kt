/*
 * Holds provider data as a Parcelable whose nullable Int and Boolean fields are framed by a
 * presence flag. writeToParcel writes 0 for null, or 1 followed by the value, and CREATOR reads
 * the flag before deciding whether to read a value. Strings need no flag because writeString
 * carries null. Field order must match on both sides.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

data class ProviderInfoOutput(
    val bankNum: Int? = null,
    var directiveBankFlag: Boolean? = null,
    val proactiveData: String? = null,
    val providerNum: Int? = -1,
    val trackingCode: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bankNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bankNum)
        }
        if (directiveBankFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // directiveBankFlag is a var, so it is not smart cast after the null check and needs
            // !!. The Boolean is stored as 1 or 0, and reading treats any non-zero value as true.
            parcel.writeInt(if (directiveBankFlag!!) 1 else 0)
        }
        parcel.writeString(proactiveData)
        if (providerNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(providerNum)
        }
        parcel.writeString(trackingCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProviderInfoOutput> {
        // Nullable values are preceded by a presence flag
        override fun createFromParcel(source: Parcel): ProviderInfoOutput = ProviderInfoOutput(
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString(),
            if (source.readInt() != 0) source.readInt() else null,
            source.readString()
        )
        override fun newArray(size: Int): Array<ProviderInfoOutput?> = arrayOfNulls(size)
    }
}
