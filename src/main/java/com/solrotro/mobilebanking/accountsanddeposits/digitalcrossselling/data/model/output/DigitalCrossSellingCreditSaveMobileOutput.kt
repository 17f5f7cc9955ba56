/*
 * Holds an optional terms-of-use object and parcels it behind a presence flag. The nested content
 * is written by that object's own writeToParcel and is read back through its CREATOR.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingCreditSaveMobileOutput : BaseGsonOutput, Parcelable, Serializable {
    var termsOfUse: DigitalCrossSellingTermsOfUseMobileOutput? = null

    constructor(termsOfUse: DigitalCrossSellingTermsOfUseMobileOutput? = null) {
        this.termsOfUse = termsOfUse
    }

    constructor() : this(null)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a lone 0 when termsOfUse is null. Otherwise it writes 1 followed by the nested
     * object's data, so a non-null value takes one int more than the nested type's own output.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.termsOfUse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.termsOfUse!!.writeToParcel(dest, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<DigitalCrossSellingCreditSaveMobileOutput?> {
        override fun createFromParcel(source: Parcel): DigitalCrossSellingCreditSaveMobileOutput {
            // The flag is read first, and the nested CREATOR consumes the following data only when
            // that flag is nonzero.
            return DigitalCrossSellingCreditSaveMobileOutput(
                if ((source.readInt() == 0)) null else DigitalCrossSellingTermsOfUseMobileOutput.CREATOR.createFromParcel(
                    source
                )
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingCreditSaveMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingCreditSaveMobileOutput?> = ParcelCreator()
    }
}
