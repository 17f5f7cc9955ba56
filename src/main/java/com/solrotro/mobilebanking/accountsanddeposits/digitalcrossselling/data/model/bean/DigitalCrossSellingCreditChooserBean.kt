/*
 * Carries a credit offer's amount, maturity, currency, interest rate and optional terms of use
 * between Android components as a Parcelable. A parcel holds no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. The nested terms object
 * is written inline after a 0/1 presence flag.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTermsOfUseMobileOutput

import java.math.BigDecimal

class DigitalCrossSellingCreditChooserBean(
    var creditAmount: BigDecimal?,
    var maturity: BigDecimal?,
    var currency: String?,
    var interestRate: String?,
    var termsOfUse: DigitalCrossSellingTermsOfUseMobileOutput?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // BigDecimal goes through Java serialization, so a null amount or maturity is written and
        // read back as null without its own flag.
        parcel.writeSerializable(creditAmount)
        parcel.writeSerializable(maturity)
        parcel.writeString(currency)
        parcel.writeString(interestRate)
        // A 0 marks a missing terms object. A 1 is followed by that object's own fields, which the
        // reader hands to the nested CREATOR.
        if (termsOfUse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            termsOfUse?.writeToParcel(parcel, flags)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingCreditChooserBean> =
            object : Parcelable.Creator<DigitalCrossSellingCreditChooserBean> {
                override fun createFromParcel(source: Parcel): DigitalCrossSellingCreditChooserBean {
                    // Reads in write order. Swapping the two string writes would silently swap
                    // currency and interestRate rather than fail.
                    return DigitalCrossSellingCreditChooserBean(source.readSerializable() as BigDecimal?,
                        source.readSerializable() as BigDecimal?,
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else DigitalCrossSellingTermsOfUseMobileOutput.CREATOR.createFromParcel(
                            source))
                }

                override fun newArray(size: Int): Array<DigitalCrossSellingCreditChooserBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
