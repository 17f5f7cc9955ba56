/*
 * Request model that holds one card item value for a virtual card top-up control call. It travels
 * in a Parcel as that single string and is rebuilt through CREATOR. addSecurityValues joins the
 * inherited timestamp and OS type with the domain key and the value, then passes the buffer to
 * addHashValue.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.virtualcardtopup.input

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class VirtualCardTopUpControlMobileInput(val cardItemValue: String) : BaseGsonInput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardItemValue)
    }

    // Hash input: timestamp, domain key, OS type and the card item value when it is not blank
    override fun addSecurityValues(domainKey: String?) {
        super.addSecurityValues(domainKey)
        val securityValues = StringBuilder()
        securityValues.append(timestamp)
        securityValues.append(domainKey)
        securityValues.append(operatingSystemType)
        // A value that is empty or made only of characters at or below space, such as "  ", is
        // left out of the hash input.
        if (cardItemValue?.trim { it <= ' ' }.orEmpty() != "") {
            securityValues.append(cardItemValue)
        }
        addHashValue(securityValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualCardTopUpControlMobileInput> = ParcelCreator()
    }


    class ParcelCreator : Parcelable.Creator<VirtualCardTopUpControlMobileInput> {
        /**
         * Reads back the one string that writeToParcel wrote; the !! throws if the parcel holds
         * null there.
         */
        override fun createFromParcel(source: Parcel) = VirtualCardTopUpControlMobileInput(source.readString()!!)
        override fun newArray(size: Int) = Array<VirtualCardTopUpControlMobileInput?>(size) { null }
    }
}
