/*
 * Holds an optional TransactionsInput and parcels it behind a presence flag: 0 for null, or 1
 * followed by the nested object's own fields. ParcelCreator reads the flag first and only then
 * hands off to TransactionsInput.CREATOR, so both sides must keep this flag-then-body layout.
 */
package com.solrotro.mobilebanking.corporate.accountactivities.data

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class AllAccountActivitiesInput(
    var transactionsInput: TransactionsInput? = null
) : BaseGsonInput(), Parcelable {

    //region Parcelable

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (transactionsInput == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            transactionsInput?.writeToParcel(out, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<AllAccountActivitiesInput> {
        override fun createFromParcel(parcel: Parcel) = AllAccountActivitiesInput(
                transactionsInput = if (parcel.readInt() == 0) null else TransactionsInput.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<AllAccountActivitiesInput?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllAccountActivitiesInput> = ParcelCreator()
    }

    //endregion

}
