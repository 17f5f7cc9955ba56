/*
 * Parcels a bundle of credential entries, a free-text string, customer products and an info
 * object, writing each field in a fixed order and reading it back in exactly that order. Each
 * nullable list and the nested info object is preceded by an int marker, 0 for null and 1 for
 * present. A present list then writes its size and hands each element to that element's own
 * writeToParcel. Reading rebuilds every element through its type's CREATOR.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

data class Consent(val consentCredentialsList: List<ConsentCredentials>? = null,
                   val consentCredentialsText:String? = null,
                   val consentCustomerProductList:List<ConsentCustomerProduct>? = null,
                   val consentInfo: ConsentInfo? = null) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes 1 then a size of 0, so it reads back as an empty list rather than
        // as null.
        if (consentCredentialsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(consentCredentialsList.size)
            // Elements go back to back with no separator; a list of two credentials adds 1, 2,
            // then two groups of four strings.
            consentCredentialsList.forEach { it.writeToParcel(parcel, flags) }
        }
        // Parcel.writeString accepts null and readString returns it, so this field needs no
        // marker.
        parcel.writeString(consentCredentialsText)
        if (consentCustomerProductList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(consentCustomerProductList.size)
            consentCustomerProductList.forEach { it.writeToParcel(parcel,flags) }
        }
        if (consentInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            consentInfo.writeToParcel(parcel,flags)
        }

    }

    class ConsentCreator : Parcelable.Creator<Consent> {
        override fun createFromParcel(parcel: Parcel): Consent {
            // Every read here must mirror writeToParcel step for step; reordering or adding a
            // field on only one side shifts all later reads onto the wrong bytes.
            val consentCredentialsList: ArrayList<ConsentCredentials>? =
                if (parcel.readInt() == 0) null
                else {
                    val credentialsSize = parcel.readInt()
                    (0 until credentialsSize).map { ConsentCredentials.CREATOR.createFromParcel(parcel) }.toCollection(ArrayList())
                }
            val consentCredentialsText: String? = parcel.readString()
            val consentCustomerProductList:ArrayList<ConsentCustomerProduct>? =
                if (parcel.readInt() == 0) null
                else{
                    val productListSize = parcel.readInt()
                    (0 until productListSize).map { ConsentCustomerProduct.CREATOR.createFromParcel(parcel) }.toCollection(ArrayList())
                }
            // The marker is read first, so when it is 0 no ConsentInfo bytes are consumed.
            val consentInfo:ConsentInfo? = if(parcel.readInt() == 0) null
            else ConsentInfo.CREATOR.createFromParcel(parcel)
            return Consent(consentCredentialsList, consentCredentialsText, consentCustomerProductList, consentInfo)
        }

        override fun newArray(size: Int): Array<Consent?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Consent> = ConsentCreator()
    }
}
