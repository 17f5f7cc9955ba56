/*
 * Pairs an account detail header with a KolasTransferMobileOutput for one page and carries both
 * across a Parcel. The header goes through writeParcelable and readParcelable, which record and
 * resolve its class. The inner output is written and read directly through its own methods and
 * CREATOR, so the read order in PageCreator mirrors writeToParcel.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class KolasTransferMobilePageOutput(
    val headerData: AccountDetailHeaderOutput,
    val kolasTransferMobileOutput: KolasTransferMobileOutput
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    class PageCreator : Parcelable.Creator<KolasTransferMobilePageOutput> {
        /**
         * The class loader of this class is passed so that readParcelable can resolve the header's
         * recorded class name.
         */
        override fun createFromParcel(parcel: Parcel): KolasTransferMobilePageOutput =
            KolasTransferMobilePageOutput(
                headerData = parcel.readParcelable<AccountDetailHeaderOutput>(KolasTransferMobilePageOutput::class.java.classLoader)!!,
                kolasTransferMobileOutput = KolasTransferMobileOutput.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<KolasTransferMobilePageOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KolasTransferMobilePageOutput> = PageCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeParcelable(headerData, flags)
            kolasTransferMobileOutput.writeToParcel(this, flags)
        }
    }
}
