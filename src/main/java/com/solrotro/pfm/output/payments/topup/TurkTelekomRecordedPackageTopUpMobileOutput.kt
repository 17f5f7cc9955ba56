/*
 * Holds two optional nested top-up results and carries them through an Android Parcel. For each
 * field, writeToParcel writes an int presence flag and then, only when the flag is 1, the nested
 * object's own fields. The Parcel constructor reads the same flag-then-body pairs in the same
 * order, so a null field comes back as null. The field order, mobileOutput before
 * infoMobileModelOutput, is the wire format both sides depend on.
 */
package com.solrotro.pfm.output.payments.topup

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

/**
 * Türk Telekom recorded package top-up mobile output
 *
 */
data class TurkTelekomRecordedPackageTopUpMobileOutput(

  /**
   * Entry mobile info
   */
    var mobileOutput: TurkTelekomPackageTopUpEntryMobileOutput? = null,
  /**
   * Info mobile model
   */
    var infoMobileModelOutput: TurkTelekomPackageTopUpInfoMobileModelOutput? = null

) : BaseGsonOutput(), Parcelable {

    /**
     * A zero flag gives null and reads nothing more; any other flag makes the nested CREATOR read
     * that object's fields. For example, a stream starting [0, 1, …] gives a null mobileOutput and
     * then decodes infoMobileModelOutput.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            TurkTelekomPackageTopUpEntryMobileOutput.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            TurkTelekomPackageTopUpInfoMobileModelOutput.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    /**
     * Returns 0, so no special contents such as file descriptors are reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Swapping the two blocks would make the constructor decode each nested body as the other
     * type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        mobileOutput.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        infoMobileModelOutput.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * The companion is named CREATOR so the Parcelable framework can find it to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<TurkTelekomRecordedPackageTopUpMobileOutput> {
        override fun createFromParcel(parcel: Parcel): TurkTelekomRecordedPackageTopUpMobileOutput {
            return TurkTelekomRecordedPackageTopUpMobileOutput(parcel)
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<TurkTelekomRecordedPackageTopUpMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
