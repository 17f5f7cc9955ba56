/*
 * Holds one nullable Boolean, isUserAuthorized, and carries it across an Android Parcel as a
 * leading int followed by the value written with writeValue.
 */
package com.solrotro.pfm.output.accountsandproducts.loan

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

/**
 * The shown parcel round trip keeps only isUserAuthorized: other fields of a restored instance get
 * the constructor defaults.
 */
class CommercialLoaMultipleApprovalParameterMobileOutput : BaseGsonOutput(), Parcelable {

    var isUserAuthorized: Boolean? = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A constant leading int. createFromParcel reads and discards it, so the two must change
        // together or every later read shifts.
        dest.writeInt(1)
        dest.writeValue(isUserAuthorized)
    }

    class ParcelCreator : Parcelable.Creator<CommercialLoaMultipleApprovalParameterMobileOutput> {
        override fun createFromParcel(`in`: Parcel): CommercialLoaMultipleApprovalParameterMobileOutput {
            `in`.readInt()
            val output = CommercialLoaMultipleApprovalParameterMobileOutput()
            // readValue restores null as null, so a null flag survives the round trip instead of
            // becoming false.
            output.isUserAuthorized = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
            return output
        }

        override fun newArray(size: Int): Array<CommercialLoaMultipleApprovalParameterMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommercialLoaMultipleApprovalParameterMobileOutput> = ParcelCreator()
    }
}
