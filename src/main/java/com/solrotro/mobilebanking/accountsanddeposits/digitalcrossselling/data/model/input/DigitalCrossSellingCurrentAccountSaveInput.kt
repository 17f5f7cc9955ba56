/*
 * Carries a current account opening request, covering branch, currency, name, card linking
 * choices, delivery address and purpose, and round-trips it through a Parcel. Unlike the nullable
 * Boolean inputs, its three flags are non-null and default to false, so each is written as a
 * single 1/0 int with no presence marker. The connected card list uses the Parcel string list
 * methods, and the reader must keep the writer's nine-field order.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import java.io.Serializable

/**
 * The Boolean flags default to false, while all other parameters default to null.
 */
class DigitalCrossSellingCurrentAccountSaveInput @JvmOverloads constructor(
    var branchId: String? = null,
    var currency: String? = null,
    var accountName: String? = null,
    var sendNewParaCard: Boolean = false,
    var connectParaCard: Boolean = false,
    var connectedCardNumbers: List<String>? = null,
    var deliveryAddressItemValue: String? = null,
    var openForOnlineShopping: Boolean = false,
    var purposeCode: String? = null
) : BaseGsonInput(), Parcelable, Serializable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.branchId)
        parcel.writeString(this.currency)
        parcel.writeString(this.accountName)
        // A flag takes exactly one int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (this.sendNewParaCard) 1 else 0)
        parcel.writeInt(if (this.connectParaCard) 1 else 0)
        // writeStringList records the list size before the items, and a null list reads back as
        // null from createStringArrayList.
        parcel.writeStringList(this.connectedCardNumbers)
        parcel.writeString(this.deliveryAddressItemValue)
        parcel.writeInt(if (this.openForOnlineShopping) 1 else 0)
        parcel.writeString(this.purposeCode)
    }

    class InputCreator : Parcelable.Creator<DigitalCrossSellingCurrentAccountSaveInput> {
        /**
         * Reads mirror writeToParcel. createStringArrayList rebuilds connectedCardNumbers as an
         * ArrayList, so any other List type passed in comes back as ArrayList.
         */
        override fun createFromParcel(parcel: Parcel) = DigitalCrossSellingCurrentAccountSaveInput(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()
        )

        /**
         * Returns n null slots for the framework to populate.
         */
        override fun newArray(n: Int) = n.let { arrayOfNulls<DigitalCrossSellingCurrentAccountSaveInput>(it) }
    }

    companion object {
        /**
         * Static CREATOR field that the Parcelable mechanism requires in order to rebuild
         * instances.
         */
        @JvmField val CREATOR: Parcelable.Creator<DigitalCrossSellingCurrentAccountSaveInput> = InputCreator()
    }
}
