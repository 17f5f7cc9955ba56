/*
 * Carries one promotion line record as a plain set of mutable fields and makes it Parcelable so it
 * can be passed between Android components. The fields hold no logic. writeToParcel writes the
 * base class state first, then each field in a fixed order. The private parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.solrotro.mobilebanking.pension.data.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.math.BigDecimal

class SalaryCustomerRetiringCancelablePromotionLineOutput() : BaseGsonOutput(), Parcelable {
    var blockageIndis: String? = null
    var promotionPaymentStatus: String? = null
    var blockageRsnType: String? = null
    var currencyCode: String? = null
    var employeeId: String? = null
    var promotionCode: String? = null
    var promotionStatusExplanation: String? = null
    var promotionTypeExplanation: String? = null
    var statusCode: String? = null
    /**
     * BigDecimal fields start at ZERO rather than null because the parcel constructor casts each
     * readSerializable result to non-null BigDecimal, so they must hold a value when parceled.
     */
    var blockageAccountNum: BigDecimal = BigDecimal.ZERO
    var blockageDate: String? = null
    var blockageUnitNum: BigDecimal = BigDecimal.ZERO
    var commitmentEndDate: String? = null
    var commitmentStartDate: String? = null
    var itemValue: String? = null
    var promotionAmount: BigDecimal = BigDecimal.ZERO
    var promotionDate: BigDecimal = BigDecimal.ZERO
    var promotionNum: BigDecimal = BigDecimal.ZERO
    var unitNum: BigDecimal = BigDecimal.ZERO
    var firmNum: BigDecimal = BigDecimal.ZERO
    var firmName: String? = null

    /**
     * Reads must mirror writeToParcel exactly: base state first, then each field with the same
     * read/write kind; adding, removing or reordering a field on only one side shifts every later
     * read onto the wrong value.
     */
    private constructor(parcel: Parcel) : this() {
        super.readFromParcel(parcel)
        blockageIndis = parcel.readString()
        promotionPaymentStatus = parcel.readString()
        blockageRsnType = parcel.readString()
        currencyCode = parcel.readString()
        employeeId = parcel.readString()
        promotionCode = parcel.readString()
        promotionStatusExplanation = parcel.readString()
        promotionTypeExplanation = parcel.readString()
        statusCode = parcel.readString()
        // readSerializable returns the object that writeSerializable stored; a null written there
        // would make this cast throw.
        blockageAccountNum = parcel.readSerializable() as BigDecimal
        blockageDate = parcel.readString()
        blockageUnitNum = parcel.readSerializable() as BigDecimal
        commitmentEndDate = parcel.readString()
        commitmentStartDate = parcel.readString()
        itemValue = parcel.readString()
        promotionAmount = parcel.readSerializable() as BigDecimal
        promotionDate = parcel.readSerializable() as BigDecimal
        promotionNum = parcel.readSerializable() as BigDecimal
        unitNum = parcel.readSerializable() as BigDecimal
        firmNum = parcel.readSerializable() as BigDecimal
        firmName = parcel.readString()
    }


    /**
     * Zero signals that the parceled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Base class state is written before any field, matching the readFromParcel call that
        // opens the parcel constructor; flags are not passed to it.
        super.writeToParcel(dest)
        dest.writeString(blockageIndis)
        dest.writeString(promotionPaymentStatus)
        dest.writeString(blockageRsnType)
        dest.writeString(currencyCode)
        dest.writeString(employeeId)
        dest.writeString(promotionCode)
        dest.writeString(promotionStatusExplanation)
        dest.writeString(promotionTypeExplanation)
        dest.writeString(statusCode)
        dest.writeSerializable(blockageAccountNum)
        dest.writeString(blockageDate)
        dest.writeSerializable(blockageUnitNum)
        dest.writeString(commitmentEndDate)
        dest.writeString(commitmentStartDate)
        dest.writeString(itemValue)
        dest.writeSerializable(promotionAmount)
        dest.writeSerializable(promotionDate)
        dest.writeSerializable(promotionNum)
        dest.writeSerializable(unitNum)
        dest.writeSerializable(firmNum)
        dest.writeString(firmName)
    }

   /**
    * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
    * rebuild instances from a parcel.
    */
   companion object CREATOR : Parcelable.Creator<SalaryCustomerRetiringCancelablePromotionLineOutput> {
       override fun createFromParcel(parcel: Parcel): SalaryCustomerRetiringCancelablePromotionLineOutput {
           return SalaryCustomerRetiringCancelablePromotionLineOutput(parcel)
       }

       override fun newArray(size: Int): Array<SalaryCustomerRetiringCancelablePromotionLineOutput?> {
           // The array starts filled with nulls; the framework fills in the elements.
           return arrayOfNulls(size)
       }

   }
}
