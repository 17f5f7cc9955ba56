/*
 * Carries the result of changing the time deposit currency, which is a base net balance and
 * whether an account exists in that currency. It parcels them as a fixed two-value sequence.
 * writeToParcel stores the BigDecimal by Java serialization and the flag as 1/0, and
 * createFromParcel reads them back in the same order.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingTimeDepositChangeCurrencyOutput(
    var baseNetBalance: BigDecimal? = null,
    var accountExistForCurrency: Boolean = false
) : BaseGsonOutput(), Parcelable, Serializable {

    companion object {
        @JvmField val CREATOR = StubCreator
    }

    object StubCreator : Parcelable.Creator<DigitalCrossSellingTimeDepositChangeCurrencyOutput> {

        override fun newArray(size: Int) = arrayOfNulls<DigitalCrossSellingTimeDepositChangeCurrencyOutput?>(size)

        override fun createFromParcel(source: Parcel): DigitalCrossSellingTimeDepositChangeCurrencyOutput {
            return DigitalCrossSellingTimeDepositChangeCurrencyOutput(
                source.readSerializable() as BigDecimal?,
                source.readInt() != 0
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null balance survives the round trip, since writeSerializable records null and
        // readSerializable returns it.
        dest.writeSerializable(baseNetBalance)
        dest.writeInt(if (accountExistForCurrency) 1 else 0)
    }
}
