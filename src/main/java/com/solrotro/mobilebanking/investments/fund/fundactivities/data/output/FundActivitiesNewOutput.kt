/*
 * Holds the data for the fund activities screen: an account card container, a no-available-account
 * flag, a date range, two ComboItem choice lists and a nested FundActivitiesListMobileOutput.
 * Parcel writing and reading follow one fixed field order, with 0/1 presence markers before the
 * nullable flag and before each list. The nested filterList is written last through its own
 * writeToParcel and read last through its CREATOR. That keeps its bytes at the end of this
 * object's data.
 */
package com.solrotro.mobilebanking.investments.fund.fundactivities.data.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.android.dialog.ComboItem
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import java.io.Serializable

class FundActivitiesNewOutput(
    var AccountCardMobileContainerOutput: AccountCardMobileContainerOutput,
    var hasNoAvailableAccount: Boolean? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var periods: List<ComboItem>? = null,
    var comboAccounts: List<ComboItem>? = null,
    var filterList: FundActivitiesListMobileOutput,
) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents()= 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The container property is non-null, so a real object is always written here, and the
        // reader relies on that with its !! assertion.
        parcel.writeParcelable(AccountCardMobileContainerOutput,flags)
        if (hasNoAvailableAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasNoAvailableAccount!!) 1 else 0)
        }
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // Each ComboItem goes through writeParcelable, which records its class name, so the reader
        // can rebuild it with readParcelable and needs no fixed CREATOR.
        if (periods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(periods!!.size)
            for(i in periods!!){
                parcel.writeParcelable(i,flags)
            }
        }
        if (comboAccounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comboAccounts!!.size)
            for(i in comboAccounts!!){
                parcel.writeParcelable(i,flags)
            }
        }
        // This must stay the final write, because createFromParcel reads filterList only after
        // comboAccounts.
        filterList.writeToParcel(parcel,flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FundActivitiesNewOutput> = FundActivitiesNewOutputCreator()
    }

    class FundActivitiesNewOutputCreator : Parcelable.Creator<FundActivitiesNewOutput> {
        /**
         * The arguments are evaluated top to bottom and read the container, flag, dates, periods,
         * comboAccounts and then filterList, which mirrors writeToParcel step for step.
         */
        override fun createFromParcel(parcel: Parcel): FundActivitiesNewOutput? = FundActivitiesNewOutput(
            AccountCardMobileContainerOutput = parcel.readParcelable<AccountCardMobileContainerOutput>(FundActivitiesNewOutput::class.java.classLoader)!!,
            hasNoAvailableAccount = parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            },
            startDate = parcel.readString(),
            endDate = parcel.readString(),
            periods = when (parcel.readInt()) {
                0 -> null
                else -> {
                    // Example: three periods were written as 1, 3 and then three parcelables. The
                    // 1 selects this branch and size becomes 3, so exactly three items are read.
                    val size = parcel.readInt()
                    // The list is built with nullable elements because readParcelable returns a
                    // nullable value, and it is then viewed as List<ComboItem> to fit the property
                    // type.
                    ArrayList<ComboItem?>(size).apply {
                        repeat(size) {
                            add(
                                parcel.readParcelable(FundActivitiesNewOutput::class.java.classLoader)
                            )
                        }
                    } as List<ComboItem>
                }
            },
            comboAccounts = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    ArrayList<ComboItem?>(size).apply {
                        repeat(size) {
                            add(parcel.readParcelable(FundActivitiesNewOutput::class.java.classLoader))
                        }
                    } as List<ComboItem>
                }
            },
            filterList = FundActivitiesListMobileOutput.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(item: Int): Array<FundActivitiesNewOutput?> = arrayOfNulls(item)
    }
}
