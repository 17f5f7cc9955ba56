/*
 * Holds the primary account card container, a flag for another account and a secondary container
 * for time deposit account selection. Gson fills it, and it is passed between components as a
 * Parcelable. Writer and reader must keep the same order: container, flag, container.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput

import java.io.Serializable

class DigitalCrossSellingTimeDepositAccountSelectionMobileOutput(
    val accountCardContainer: AccountCardMobileContainerOutput?=null,
    val anotherAcnt: Boolean=false,
    val secondaryAccountCardContainer: AccountCardMobileContainerOutput?=null
) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(accountCardContainer, flags)
        // The Boolean is written as an Int, 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        writeInt(if(anotherAcnt) 1 else 0)
        writeParcelable(secondaryAccountCardContainer, flags)
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingTimeDepositAccountSelectionMobileOutput> {
        /**
         * The class's own loader is passed so the nested container type can be resolved. A null
         * container written earlier reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) = DigitalCrossSellingTimeDepositAccountSelectionMobileOutput(
            parcel.readParcelable<AccountCardMobileContainerOutput>(DigitalCrossSellingTimeDepositAccountSelectionMobileOutput::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readParcelable<AccountCardMobileContainerOutput>(DigitalCrossSellingTimeDepositAccountSelectionMobileOutput::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<DigitalCrossSellingTimeDepositAccountSelectionMobileOutput?> = arrayOfNulls(size)
    }
}
