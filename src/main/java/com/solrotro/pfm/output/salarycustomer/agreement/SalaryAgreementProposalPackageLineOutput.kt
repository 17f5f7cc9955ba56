/*
 * Holds one package line of a salary agreement proposal and lets it travel between Android
 * components as a Parcelable. writeToParcel writes every constructor property in declaration
 * order, with BigDecimal values as Serializable and text as String, and then writes the nested
 * packet detail list as a count followed by each element. CREATOR.createFromParcel reads the same
 * sequence back positionally and passes it straight into the constructor. The two methods share no
 * field tags, so the write order and the read order must stay identical.
 */
package com.solrotro.pfm.output.salarycustomer.agreement

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

/**
 * Every property is non-null, so every value written to the parcel must also come back non-null
 * when it is read. Adding, removing or reordering a property means changing writeToParcel,
 * createFromParcel and the constructor call in the same way.
 */
data class SalaryAgreementProposalPackageLineOutput(

    var listProtocolNum: BigDecimal,
    var listSequenceNum: BigDecimal,
    var offerNum: BigDecimal,
    var monthNum: BigDecimal,
    var blockedDayCount: BigDecimal,
    var workDayType: String,
    var offerExpDate: BigDecimal,

    var pricingGroupCode: String,
    var ccFreePrcInd: String,
    var freePriceInd: String,
    var bonusUsedInd: String,
    var bonusAmount: BigDecimal,
    var bonusCurrCode: String,
    var cashInd: String,
    var cashAmount: BigDecimal,
    var demandCurrCode: String,
    var costRate: BigDecimal,
    var customerCount: BigDecimal,
    var tradingVolAmount: BigDecimal,
    var salaryCurrCode: String,

    var packetRecId: BigDecimal,
    var processCode: String,
    var priceInd: String,
    var fPriceInquiryId: String,
    var offerDigitalInd: String,

    var pPacketRecId: BigDecimal,
    var pDemandDate: BigDecimal,
    var pPacketCode: String,
    var pPriceInd: String,
    var pFPriceIId: String,
    var pCcFreePrcInd: String,
    var pStatusCode: String,
    var pExpireDate: BigDecimal,
    var pPriorityNumber: BigDecimal,
    var pInstanceId: String,

    var cardExplantionText: String,
    var bestOfferFlag: String,
    var custEnrtyMonthFlag: String,
    var extraAdvNonCos: BigDecimal,

    var pCashPaymentAmount: BigDecimal,
    var pInstPaymentAmount: BigDecimal,
    var pCurrencyCode: String,
    var pAgreementTypeHeaderInfo: String,
    var cashPromotionPaymentHeaderText: String,
    var cashPromotionPaymentDetailText: String,

    var packetDetailInfoList: List<PacketDetailListLineOutput>
) : BaseGsonOutput(), Parcelable {

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Values are written without names or tags, so the reader tells them apart only by position.
    // Writing one extra value or reordering two of them shifts every later read and causes cast
    // failures or wrong data.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(listProtocolNum)
        dest.writeSerializable(listSequenceNum)
        dest.writeSerializable(offerNum)
        dest.writeSerializable(monthNum)
        dest.writeSerializable(blockedDayCount)
        dest.writeString(workDayType)
        dest.writeSerializable(offerExpDate)

        dest.writeString(pricingGroupCode)
        dest.writeString(ccFreePrcInd)
        dest.writeString(freePriceInd)
        dest.writeString(bonusUsedInd)
        dest.writeSerializable(bonusAmount)
        dest.writeString(bonusCurrCode)
        dest.writeString(cashInd)
        dest.writeSerializable(cashAmount)
        dest.writeString(demandCurrCode)
        dest.writeSerializable(costRate)
        dest.writeSerializable(customerCount)
        dest.writeSerializable(tradingVolAmount)
        dest.writeString(salaryCurrCode)

        dest.writeSerializable(packetRecId)
        dest.writeString(processCode)
        dest.writeString(priceInd)
        dest.writeString(fPriceInquiryId)
        dest.writeString(offerDigitalInd)

        // This group is read back as the 26th to 35th constructor arguments, so it must stay in
        // this order.
        dest.writeSerializable(pPacketRecId)
        dest.writeSerializable(pDemandDate)
        dest.writeString(pPacketCode)
        dest.writeString(pPriceInd)
        dest.writeString(pFPriceIId)
        dest.writeString(pCcFreePrcInd)
        dest.writeString(pStatusCode)
        dest.writeSerializable(pExpireDate)
        dest.writeSerializable(pPriorityNumber)
        dest.writeString(pInstanceId)

        dest.writeString(cardExplantionText)
        dest.writeString(bestOfferFlag)
        dest.writeString(custEnrtyMonthFlag)
        dest.writeSerializable(extraAdvNonCos)

        dest.writeSerializable(pCashPaymentAmount)
        dest.writeSerializable(pInstPaymentAmount)
        dest.writeString(pCurrencyCode)
        dest.writeString(pAgreementTypeHeaderInfo)
        dest.writeString(cashPromotionPaymentHeaderText)
        dest.writeString(cashPromotionPaymentDetailText)

        // Both branches write the element count first, and an empty list writes 0. For example, a
        // list of two details writes 2 and then the two element payloads, while an empty list
        // writes only 0.
        if (packetDetailInfoList.isNotEmpty()) {
            dest.writeInt(packetDetailInfoList.size)
            for (o in packetDetailInfoList) {
                // Each element writes its own fields directly with no class marker. That is why
                // the reader must rebuild elements through PacketDetailListLineOutput.CREATOR and
                // not through a generic typed read.
                o.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SalaryAgreementProposalPackageLineOutput?> = object : Parcelable.Creator<SalaryAgreementProposalPackageLineOutput?> {
            // Arguments are read in exactly the order writeToParcel wrote them. A null String read
            // fails the !! check, and a null Serializable fails the BigDecimal cast, so a parcel
            // that holds nulls throws instead of building a partial object.
            override fun createFromParcel(source: Parcel): SalaryAgreementProposalPackageLineOutput {
                return SalaryAgreementProposalPackageLineOutput(
                    source.readSerializable() as BigDecimal,
                    source.readSerializable() as BigDecimal,
                    source.readSerializable() as BigDecimal,
                    source.readSerializable() as BigDecimal,
                    source.readSerializable() as BigDecimal,
                    source.readString()!!,
                    source.readSerializable() as BigDecimal,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readSerializable() as BigDecimal,
                    source.readString()!!,
                    source.readString()!!,
                    source.readSerializable() as BigDecimal,
                    source.readString()!!,
                    source.readSerializable() as BigDecimal,
                    source.readSerializable() as BigDecimal,
                    source.readSerializable() as BigDecimal,
                    source.readString()!!,

                    source.readSerializable() as BigDecimal,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,

                    source.readSerializable() as BigDecimal,
                    source.readSerializable() as BigDecimal,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readSerializable() as BigDecimal,
                    source.readSerializable() as BigDecimal,
                    source.readString()!!,

                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readSerializable() as BigDecimal,

                    source.readSerializable() as BigDecimal,
                    source.readSerializable() as BigDecimal,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,

                    // Count followed by the elements, without per-element markers, as written by writeToParcel
                    source.readInt().let { size ->
                        ArrayList<PacketDetailListLineOutput>(size).apply {
                            // The count read just before this sets both the initial capacity and
                            // the number of reads. For example, a count of 3 pre-sizes the
                            // ArrayList to 3 and calls the element creator three times, and a
                            // count of 0 produces an empty list.
                            repeat(size) {
                                add(PacketDetailListLineOutput.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                )
            }

            // The array starts filled with nulls of the requested length, which matches the
            // nullable element type declared on CREATOR.
            override fun newArray(size: Int): Array<SalaryAgreementProposalPackageLineOutput?> {
                return arrayOfNulls<SalaryAgreementProposalPackageLineOutput>(size)
            }
        }
    }
}
