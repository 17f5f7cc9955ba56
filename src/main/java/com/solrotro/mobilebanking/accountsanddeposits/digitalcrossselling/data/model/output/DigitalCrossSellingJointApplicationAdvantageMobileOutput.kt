/*
 * Holds a quantity and a quantity type that are set only through a constructor. It parcels them as
 * a serialized BigDecimal followed by a string.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingJointApplicationAdvantageMobileOutput: BaseGsonOutput, Parcelable, Serializable {
    /**
     * Both properties are val, so they cannot change after construction; the no-argument
     * constructor leaves both null.
     */
    val quantity: BigDecimal?
    val quantityType: String?

    constructor(quantity: BigDecimal? = null, quantityType: String? = null) {
        this.quantity = quantity
        this.quantityType = quantityType
    }

    constructor() : this(null, null)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The quantity is written before quantityType, and createFromParcel reads them in that same
     * order straight into the two-argument constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this.quantity)
        dest.writeString(this.quantityType)
    }

    class ParcelCreator :
        Parcelable.Creator<DigitalCrossSellingJointApplicationAdvantageMobileOutput?> {
        override fun createFromParcel(source: Parcel): DigitalCrossSellingJointApplicationAdvantageMobileOutput {
            return DigitalCrossSellingJointApplicationAdvantageMobileOutput(
                source.readSerializable() as BigDecimal?, source.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<DigitalCrossSellingJointApplicationAdvantageMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingJointApplicationAdvantageMobileOutput?> =
            ParcelCreator()
    }
}
