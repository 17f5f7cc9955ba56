/*
 * Parcelable holder for a time deposit's rate, due date, selection state, currency and amount. The
 * nullable Boolean is stored as two ints, a presence flag and then the value, so null, false and
 * true all survive a round trip.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

class DigitalCrossSellingETimeDepositBean(
    var interestRate: String?,
    var dueDate: String?,
    var isSelected: Boolean?,
    var currency: String?,
    var amount: BigDecimal?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(interestRate)
        parcel.writeString(dueDate)
        // Example: null writes only 0, true writes 1 then 1, and false writes 1 then 0.
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected!!) 1 else 0)
        }
        parcel.writeString(currency)
        parcel.writeSerializable(amount)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingETimeDepositBean> =
            object : Parcelable.Creator<DigitalCrossSellingETimeDepositBean> {
                override fun createFromParcel(source: Parcel): DigitalCrossSellingETimeDepositBean {
                    return DigitalCrossSellingETimeDepositBean(source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        source.readString(),
                        source.readSerializable() as BigDecimal?)
                }

                override fun newArray(size: Int): Array<DigitalCrossSellingETimeDepositBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
