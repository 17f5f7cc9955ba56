/*
 * Carries one card item value as a request input that can also travel in Android Parcels.
 * writeToParcel stores the single string, and CREATOR rebuilds the object by reading that string
 * back.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.spendandsave.input

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class CardControlMobileInput(val cardItemValue: String) : BaseGsonInput(),
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardItemValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardControlMobileInput> =
            object : Parcelable.Creator<CardControlMobileInput> {
                override fun createFromParcel(parcel: Parcel): CardControlMobileInput {
                    // The non-null assertion throws if the parcel held a null string here, because
                    // the constructor takes a non-null value.
                    return CardControlMobileInput(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CardControlMobileInput?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
