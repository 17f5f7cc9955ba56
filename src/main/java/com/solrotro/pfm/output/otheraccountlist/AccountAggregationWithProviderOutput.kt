/*
 * Carries one bank provider's aggregated account data (balances, formatted texts, consent info and
 * its product list) and lets it cross Android Parcel boundaries. writeToParcel and the CREATOR's
 * createFromParcel must handle the fields in exactly the same order and encoding. Booleans travel
 * as ints, BigDecimals as serializables, and the product list as a count followed by each item's
 * own parcel data. When no value is supplied, productCount and both balance amounts default to -1.
 */
package com.solrotro.pfm.output.otheraccountlist

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.math.BigDecimal

class AccountAggregationWithProviderOutput(
    val bankNum: Double = 0.0,
    val bankName: String = "",
    val productCount: Int = -1,
    val totalBalanceAmount: BigDecimal = BigDecimal.valueOf(-1L),
    val totalBalanceAmountFormatted: String = "",
    val totalAvailableBalance: BigDecimal = BigDecimal.valueOf(-1L),
    val totalAvailableBalanceFormatted: String = "",
    val lastDataQueryDate: String = "",
    val lastDataQueryHour: String = "",
    val errorFlag: Boolean = false,
    val directiveBankFlag: Boolean = false,
    val balancePermitted: Boolean = false,
    val otherBankInfoText: String = "",
    val imagePath: String = "",
    val accountAggregationProductOutputList: ArrayList<AccountAggregationProductItemOutput> = arrayListOf(),
    val consentExpireDate: String = "",
    val consentExpireReminderText: String = "",
    val currencyInfoText: String = "",
    val switchToNewSystem: Boolean = false
) : BaseGsonOutput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(bankNum)
        parcel.writeString(bankName)
        parcel.writeInt(productCount)
        // BigDecimal has no Parcel primitive, so it is written as a Serializable and cast back to
        // BigDecimal on read.
        parcel.writeSerializable(totalBalanceAmount)
        parcel.writeString(totalBalanceAmountFormatted)
        parcel.writeSerializable(totalAvailableBalance)
        parcel.writeString(totalAvailableBalanceFormatted)
        parcel.writeString(lastDataQueryDate)
        parcel.writeString(lastDataQueryHour)
        // Booleans are stored as 1 or 0, and the creator treats any nonzero int as true.
        parcel.writeInt((if (errorFlag) 1 else 0))
        parcel.writeInt((if (directiveBankFlag) 1 else 0))
        parcel.writeInt((if (balancePermitted) 1 else 0))
        parcel.writeString(otherBankInfoText)
        parcel.writeString(imagePath)
        // The size is written first because items are written inline through their own
        // writeToParcel with no type tag, so the reader needs the count to know how many item
        // reads to make.
        parcel.writeInt(accountAggregationProductOutputList.size)
        accountAggregationProductOutputList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(consentExpireDate)
        parcel.writeString(consentExpireReminderText)
        parcel.writeString(currencyInfoText)
        parcel.writeInt(if (switchToNewSystem) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountAggregationWithProviderOutput> {
        /**
         * Arguments are read positionally in the same order as writeToParcel, so reordering either
         * the writes or the constructor parameters corrupts every later field. Each !! holds
         * because every String property is non-null and so was written non-null.
         */
        override fun createFromParcel(parcel: Parcel): AccountAggregationWithProviderOutput {
            return AccountAggregationWithProviderOutput(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    ArrayList<AccountAggregationProductItemOutput>(count).apply {
                        // For example, a count of 3 gives a list presized to 3 and three
                        // sequential item reads from the parcel, leaving the cursor at
                        // consentExpireDate.
                        repeat(count) {
                            this.add(AccountAggregationProductItemOutput.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AccountAggregationWithProviderOutput?> {
            return arrayOfNulls(size)
        }
    }
}
