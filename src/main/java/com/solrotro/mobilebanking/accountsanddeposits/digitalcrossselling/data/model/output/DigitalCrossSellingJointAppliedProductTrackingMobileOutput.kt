/*
 * Holds one applied product's tracking state within a joint application and converts it to and
 * from an Android Parcel. writeToParcel and ParcelCreator.createFromParcel must keep the same
 * field order: type, count, product status, advantage status, sub-status flag, sub-status text.
 * Each of the two enum fields is stored as a 0/1 presence int followed by the constant's name, and
 * is restored with valueOf. Instances are written and read from inside the application record's
 * own parceling.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingJointAppliedProductTrackingMobileOutput(
    var productType: String? = null,
    var productCount: Int = 0,
    var productStatus: DigitalCrossSellingTrackingProductStatus? = null,
    var advantageStatus: DigitalCrossSellingTrackingProductAdvantageStatus? = null,
    var displaySubStatus: Boolean = false,
    var subStatusText: String? = null
) : BaseGsonOutput(), Parcelable, Serializable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        `out`.writeString(this.productType)
        // productCount is a non-null Int, so it is written without a presence flag, and zero is
        // simply written as 0.
        `out`.writeInt(this.productCount)
        if (this.productStatus == null) {
            `out`.writeInt(0)
        } else {
            `out`.writeInt(1)
            // On the reading side, valueOf throws if this name is not a constant of
            // DigitalCrossSellingTrackingProductStatus there.
            `out`.writeString(productStatus!!.name)
        }
        if (this.advantageStatus == null) {
            `out`.writeInt(0)
        } else {
            `out`.writeInt(1)
            `out`.writeString(advantageStatus!!.name)
        }
        `out`.writeInt(if (this.displaySubStatus) 1 else 0)
        `out`.writeString(this.subStatusText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingJointAppliedProductTrackingMobileOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DigitalCrossSellingJointAppliedProductTrackingMobileOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingJointAppliedProductTrackingMobileOutput {
            // The arguments are read left to right, in the order writeToParcel wrote them. For a
            // product with both statuses null, the reader sees the type, the count, 0, 0, the flag
            // and the text.
            return DigitalCrossSellingJointAppliedProductTrackingMobileOutput(
                `parcel`.readString(),
                `parcel`.readInt(),
                if (`parcel`.readInt() == 0) null
                else DigitalCrossSellingTrackingProductStatus.valueOf(`parcel`.readString()!!),
                if (`parcel`.readInt() == 0) null
                else DigitalCrossSellingTrackingProductAdvantageStatus.valueOf(`parcel`.readString()!!),
                `parcel`.readInt() != 0,
                `parcel`.readString()
            )
        }

        /**
         * Lets the framework allocate arrays of this type; every slot starts out null.
         */
        override fun newArray(size: Int): Array<DigitalCrossSellingJointAppliedProductTrackingMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
