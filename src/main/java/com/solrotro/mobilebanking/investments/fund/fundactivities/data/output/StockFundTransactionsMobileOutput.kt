/*
 * Describes one fund transaction row, with its amounts held as BigDecimal next to several string
 * fields, and copies every field into and out of an Android Parcel. Strings go through writeString
 * and BigDecimals through writeSerializable. The nullable Boolean goes through a presence marker.
 * All fields follow one fixed order that createFromParcel mirrors field by field.
 * FundActivitiesListMobileOutput writes these rows inline and reads them with CREATOR, so this
 * order also shapes that list's parcel data.
 */
package com.solrotro.mobilebanking.investments.fund.fundactivities.data.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.io.Serializable
import java.math.BigDecimal

class StockFundTransactionsMobileOutput(
    var istar: String? = null,
    var fon: BigDecimal? = null,
    var fonadi: String? = null, //fund name
    var iskod: String? = null,
    var adet: BigDecimal? = null,
    var bfiat: BigDecimal? = null,
    var tutar: BigDecimal? = null,
    var gunFiyat: BigDecimal? = null,
    var gunTutar: BigDecimal? = null,
    var instanceId: String? = null,
    var corporationNum: BigDecimal? = null,
    var corporationName: String? = null, //corporation name

    var iskoddisplay: String? = null,
    var tutardisplay: String? = null,
    var bfiatdisplay: String? = null,
    var transactionsVisible: Boolean? = null,
    var itemValue: String? = null,

    ) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(istar)
        // writeSerializable keeps the BigDecimal's full value and scale and accepts null. The
        // reader casts readSerializable back to BigDecimal?.
        parcel.writeSerializable(fon)
        parcel.writeString(fonadi)
        parcel.writeString(iskod)
        parcel.writeSerializable(adet)
        parcel.writeSerializable(bfiat)
        parcel.writeSerializable(tutar)
        parcel.writeSerializable(gunFiyat)
        parcel.writeSerializable(gunTutar)
        parcel.writeString(instanceId)
        parcel.writeSerializable(corporationNum)
        parcel.writeString(corporationName)
        parcel.writeString(iskoddisplay)
        parcel.writeString(tutardisplay)
        parcel.writeString(bfiatdisplay)
        // The argument is evaluated before the outer writeInt runs. A non-null value therefore
        // writes the marker 1 inside the else branch, then its 0/1 value, while null writes only
        // 0. Example: false yields 1,0 and true yields 1,1, which matches the reader's
        // marker-then-value read.
        parcel.writeInt(
            if (this.transactionsVisible == null) {
                0
            } else {
                parcel.writeInt(1)
                if (this.transactionsVisible!!) 1 else 0
            }
        )
        // This comes after the visibility marker, so its position in the parcel shifts by one int
        // depending on whether transactionsVisible is null.
        parcel.writeString(itemValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StockFundTransactionsMobileOutput> = StockFundTransactionsMobileOutputCreator()
    }

    class StockFundTransactionsMobileOutputCreator :
        Parcelable.Creator<StockFundTransactionsMobileOutput> {
        /**
         * Named arguments are evaluated in the order written, so this list must match
         * writeToParcel exactly. Reordering it would feed one field's bytes to another.
         */
        override fun createFromParcel(parcel: Parcel): StockFundTransactionsMobileOutput? =
            StockFundTransactionsMobileOutput(
                istar = parcel.readString(),
                fon = parcel.readSerializable() as BigDecimal?,
                fonadi = parcel.readString(),
                iskod = parcel.readString(),
                adet = parcel.readSerializable() as BigDecimal?,
                bfiat = parcel.readSerializable() as BigDecimal?,
                tutar = parcel.readSerializable() as BigDecimal?,
                gunFiyat = parcel.readSerializable() as BigDecimal?,
                gunTutar = parcel.readSerializable() as BigDecimal?,
                instanceId = parcel.readString(),
                corporationNum = parcel.readSerializable() as BigDecimal?,
                corporationName = parcel.readString(),
                iskoddisplay = parcel.readString(),
                tutardisplay = parcel.readString(),
                bfiatdisplay = parcel.readString(),
                transactionsVisible = parcel.readInt().let {
                    // A zero marker means null and no further int is read. Any other marker
                    // consumes one more int as the value, where nonzero means true.
                    if (it == 0) null else parcel.readInt() != 0
                },
                itemValue = parcel.readString()
            )

        override fun newArray(item: Int): Array<StockFundTransactionsMobileOutput?> =
            arrayOfNulls(item)

    }

}
