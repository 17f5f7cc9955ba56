/*
 * Wraps one nullable string of statement PDF data. The parcel holds just that string, and
 * createFromParcel reads it back into the one-argument constructor.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingCreditPaymentPlanOutput : BaseGsonOutput, Parcelable, Serializable {

    var statementPdfData: String? = null

    constructor(statementPdfData: String? = null) {
        this.statementPdfData = statementPdfData
    }

    constructor() : this(null)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel carries only this one string; a null is written and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.statementPdfData)
    }

    class ParcelCreator :
        Parcelable.Creator<DigitalCrossSellingCreditPaymentPlanOutput?> {
        override fun createFromParcel(source: Parcel): DigitalCrossSellingCreditPaymentPlanOutput {
            return DigitalCrossSellingCreditPaymentPlanOutput(
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingCreditPaymentPlanOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingCreditPaymentPlanOutput?> = ParcelCreator()
    }
}
