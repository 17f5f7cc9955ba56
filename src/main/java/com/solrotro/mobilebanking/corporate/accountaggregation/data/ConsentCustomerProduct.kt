/*
 * Parcels one customer product record of fourteen nullable strings and one nullable Double. Fields
 * are written in declaration order and the creator reads them in that same order, then passes them
 * positionally to the constructor. Strings rely on Parcel's own null handling, while bankNum gets
 * an explicit 0 or 1 marker before its value. Consent writes and reads lists of these records
 * through writeToParcel and CREATOR.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

data class ConsentCustomerProduct(val accountNum: String? = null, val bankName:String? = null,
                             val bankNum:Double? = null, val blncShareInd:String? = null,
                             val branchNum:String? = null, val consentId:String? = null,
                             val createUserId:String? = null, val instanceId:String? = null,
                             val productId:String? = null, val productStatus:String? = null,
                             val productType:String? = null, val referenceId:String? = null,
                             val statusCode:String? = null, val trxShareInd:String? = null,
                             val updateUserId: String? = null): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNum)
        parcel.writeString(bankName)
        // Parcel has no nullable double write, so a marker comes first; a bankNum of 12.0 writes 1
        // then 12.0, while null writes only 0.
        if (bankNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(bankNum)
        }
        parcel.writeString(blncShareInd)
        parcel.writeString(branchNum)
        parcel.writeString(consentId)
        parcel.writeString(createUserId)
        parcel.writeString(instanceId)
        parcel.writeString(productId)
        parcel.writeString(productStatus)
        parcel.writeString(productType)
        parcel.writeString(referenceId)
        parcel.writeString(statusCode)
        parcel.writeString(trxShareInd)
        parcel.writeString(updateUserId)
    }
    class ConsentCustomerProductCreator: Parcelable.Creator<ConsentCustomerProduct>{
        override fun createFromParcel(parcel: Parcel): ConsentCustomerProduct {
            val accountNum:String? = parcel.readString()
            val bankName:String? = parcel.readString()
            // If the marker is 0, no double was written, so readDouble must be skipped or the
            // following string reads would be misaligned.
            val bankNum:Double? = if(parcel.readInt() == 0) null else parcel.readDouble()
            val blncShareInd:String? = parcel.readString()
            val branchNum:String? = parcel.readString()
            val consentId:String? = parcel.readString()
            val createUserId:String? = parcel.readString()
            val instanceId:String? = parcel.readString()
            val productId:String? = parcel.readString()
            val productStatus:String? = parcel.readString()
            val productType:String? = parcel.readString()
            val referenceId:String? = parcel.readString()
            val statusCode:String? = parcel.readString()
            val trxShareInd:String? = parcel.readString()
            val updateUserId:String? = parcel.readString()

            // Arguments are positional and must follow the constructor's parameter order, which
            // matches the write order here; swapping two string fields would still compile but put
            // each value in the other's field.
            return ConsentCustomerProduct(accountNum, bankName, bankNum, blncShareInd, branchNum, consentId, createUserId, instanceId,
            productId, productStatus, productType, referenceId, statusCode, trxShareInd, updateUserId)
        }

        override fun newArray(size: Int): Array<ConsentCustomerProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        /**
         * CREATOR is also what Consent calls for each list element, so any change to this field
         * layout affects reading a whole Consent.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ConsentCustomerProduct> = ConsentCustomerProductCreator()
    }
}
