/*
 * Carries one set of fund activity results: an empty-result flag, the date range, the account and
 * the transaction rows. A Parcel stores no field names, so writeToParcel and createFromParcel must
 * handle the fields in the same order. The nullable flag and the list each start with a 0/1
 * presence marker. Rows are written inline through their own writeToParcel and read back with
 * StockFundTransactionsMobileOutput.CREATOR, so no class name is stored for them.
 */
package com.solrotro.mobilebanking.investments.fund.fundactivities.data.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import java.io.Serializable

class FundActivitiesListMobileOutput(
    var hasNoItem: Boolean? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var accountOutput: TransAccountMobileOutput? = null,
    var activityList: List<StockFundTransactionsMobileOutput>? = null,
) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents()= 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a presence marker, then the value: null writes 0, false writes 1,0 and true
        // writes 1,1.
        if (hasNoItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasNoItem!!) 1 else 0)
        }
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // writeParcelable stores the object's class name, or a null marker, and readParcelable
        // below resolves it through this class's class loader.
        parcel.writeParcelable(accountOutput,flags)
        if (activityList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many rows to pull and lets it presize its ArrayList.
            // An empty list writes 1,0 and comes back as an empty list, not null.
            parcel.writeInt(activityList!!.size)
            for(i in activityList!!){
                i.writeToParcel(parcel,flags)
            }
        }
    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FundActivitiesListMobileOutput> = FundActivitiesListMobileOutputCreator()
    }

    class FundActivitiesListMobileOutputCreator : Parcelable.Creator<FundActivitiesListMobileOutput> {
        /**
         * Named arguments are evaluated in the order written, so this call consumes the parcel in
         * exactly the order writeToParcel produced it.
         */
        override fun createFromParcel(parcel: Parcel): FundActivitiesListMobileOutput? = FundActivitiesListMobileOutput(
            hasNoItem = parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            },
            startDate = parcel.readString(),
            endDate = parcel.readString(),
            accountOutput = parcel.readParcelable(FundActivitiesListMobileOutput::class.java.classLoader),
            activityList = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    ArrayList<StockFundTransactionsMobileOutput>(size).apply {
                        repeat(size) {
                            add(StockFundTransactionsMobileOutput.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }
        )
        override fun newArray(item: Int): Array<FundActivitiesListMobileOutput?> = arrayOfNulls(item)
    }

}
