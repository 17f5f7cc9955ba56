/*
 * Carries one boolean flag and lets it pass between Android components as a Parcelable.
 * writeToParcel stores the flag as an int, and the separate creator class rebuilds the object by
 * reading that int back, so the write and read order must stay matched.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingJointTransactionActivationOutput (
    val hidden : Boolean = false
) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(if (hidden) 1 else 0)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingJointTransactionActivationOutput> = JointTransactionActivationOutputCreator()
    }
}

class JointTransactionActivationOutputCreator : Parcelable.Creator<DigitalCrossSellingJointTransactionActivationOutput> {
    /**
     * The source must be non-null, and any non-zero int reads back as true.
     */
    override fun createFromParcel(source: Parcel?) = DigitalCrossSellingJointTransactionActivationOutput(source!!.readInt() != 0)
    override fun newArray(size: Int) = arrayOfNulls<DigitalCrossSellingJointTransactionActivationOutput>(size)
}
