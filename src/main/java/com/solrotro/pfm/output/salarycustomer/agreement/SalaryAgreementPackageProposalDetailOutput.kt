/*
 * Holds one salary-agreement package proposal as a data class that extends BaseGsonOutput and can
 * also be sent through an Android Parcel. writeToParcel writes every scalar field in declaration
 * order, using Java serialization for BigDecimal values and plain strings for String values. It
 * then writes the number of detail lines, followed by each line's own parcel form. ParcelCreator
 * reads the same sequence back in exactly that order, so adding, removing or reordering a field
 * means changing both methods together.
 */
package com.solrotro.pfm.output.salarycustomer.agreement

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.math.BigDecimal

/**
 * Every scalar property is nullable and mutable, but the detail list is non-null, so the parcel
 * code can read its size without a null check. Being a data class, equals, hashCode and copy cover
 * all constructor properties, including the list.
 */
data class SalaryAgreementPackageProposalDetailOutput(
    var protocolNum: BigDecimal?,
    var sequenceNum: BigDecimal?,
    var offerNum: BigDecimal?,
    var monthNum: BigDecimal?,
    var blockedDayCount: BigDecimal?,
    var offerExpireDate: BigDecimal?,
    var pricingGroupCode: String?,
    var bonusAmount: BigDecimal?,
    var ccFreePriceInd: String?,
    var bonusUsedInd: String?,
    var bonusCurrCode: String?,
    var cashInd: String?,
    var cashAmount: BigDecimal?,
    var demnandCurrCode: String?,
    var costRate: BigDecimal?,
    var customerCount: BigDecimal?,
    var tradingVolAmnt: BigDecimal?,
    var salaryCurrCode: String?,
    var packageRecId: BigDecimal?,
    var processCode: String?,
    var priceInd: String?,
    var firmPriceInqId: String?,
    var offerDigitalInd: String?,
    var demandDate: BigDecimal?,
    var pPackageRecId: BigDecimal?,
    var pPacketCode: String?,
    var pPiceInd: String?,
    var pFreePriceInd: String?,
    var pCcFreePrcInd: String?,
    var pStatusCode: String?,
    var pExpireDate: BigDecimal?,
    var pPriorityNum: BigDecimal?,
    var pInstanceId: String?,
    var cardExplantionLen: BigDecimal?,
    var cardExplantionVal: String?,
    var cardPrivilegeIcon: String?,
    var packageProposalDetailList: List<SalaryAgreementPackageProposalDetailLineOutput>
) : BaseGsonOutput(), Parcelable {
    /**
     * Returns zero because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order below is the parcel layout, and createFromParcel must consume it step for
     * step. Null values survive the round trip because writeString and writeSerializable both
     * record null, and the matching reads return null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // BigDecimal goes through writeSerializable, which keeps its unscaled value and scale, so
        // a value such as 1.50 comes back as 1.50 rather than 1.5.
        parcel.writeSerializable(protocolNum)
        parcel.writeSerializable(sequenceNum)
        parcel.writeSerializable(offerNum)
        parcel.writeSerializable(monthNum)
        parcel.writeSerializable(blockedDayCount)
        parcel.writeSerializable(offerExpireDate)
        parcel.writeString(pricingGroupCode)
        parcel.writeSerializable(bonusAmount)
        parcel.writeString(ccFreePriceInd)
        parcel.writeString(bonusUsedInd)
        parcel.writeString(bonusCurrCode)
        parcel.writeString(cashInd)
        parcel.writeSerializable(cashAmount)
        parcel.writeString(demnandCurrCode)
        parcel.writeSerializable(costRate)
        parcel.writeSerializable(customerCount)
        parcel.writeSerializable(tradingVolAmnt)
        parcel.writeString(salaryCurrCode)
        parcel.writeSerializable(packageRecId)
        parcel.writeString(processCode)
        parcel.writeString(priceInd)
        parcel.writeString(firmPriceInqId)
        parcel.writeString(offerDigitalInd)
        parcel.writeSerializable(demandDate)
        parcel.writeSerializable(pPackageRecId)
        parcel.writeString(pPacketCode)
        parcel.writeString(pPiceInd)
        parcel.writeString(pFreePriceInd)
        parcel.writeString(pCcFreePrcInd)
        parcel.writeString(pStatusCode)
        parcel.writeSerializable(pExpireDate)
        parcel.writeSerializable(pPriorityNum)
        parcel.writeString(pInstanceId)
        parcel.writeSerializable(cardExplantionLen)
        parcel.writeString(cardExplantionVal)
        parcel.writeString(cardPrivilegeIcon)
        // The count prefix is the only way the reader knows how many lines follow. For example, an
        // empty list writes 0 and nothing after it.
        parcel.writeInt(packageProposalDetailList.size)
        packageProposalDetailList.forEach { 
            // Each line writes its own fields with the same flags, and the reader hands these
            // bytes to SalaryAgreementPackageProposalDetailLineOutput.CREATOR.
            it.writeToParcel(parcel,flags)
        }
    }

    /**
     * Rebuilds the object by reading values in the same order writeToParcel wrote them.
     */
    class ParcelCreator : Parcelable.Creator<SalaryAgreementPackageProposalDetailOutput> {
        override fun createFromParcel(parcel: Parcel): SalaryAgreementPackageProposalDetailOutput {
            // The cast to BigDecimal? lets null through. If the read and write orders drift apart,
            // a String found at a BigDecimal position surfaces here as a ClassCastException
            // instead of silently wrong data.
            val _protocolNum  = parcel.readSerializable() as BigDecimal?
            val _sequenceNum  = parcel.readSerializable() as BigDecimal?
            val _offerNum  = parcel.readSerializable() as BigDecimal?
            val _monthNum  = parcel.readSerializable() as BigDecimal?
            val _blockedDayCount  = parcel.readSerializable() as BigDecimal?
            val _offerExpireDate  = parcel.readSerializable() as BigDecimal?
            val _pricingGroupCode  = parcel.readString()
            val _bonusAmount  = parcel.readSerializable() as BigDecimal?
            val _ccFreePriceInd  = parcel.readString()
            val _bonusUsedInd  = parcel.readString()
            val _bonusCurrCode  = parcel.readString()
            val _cashInd  = parcel.readString()
            val _cashAmount  = parcel.readSerializable() as BigDecimal?
            val _demnandCurrCode  = parcel.readString()
            val _costRate  = parcel.readSerializable() as BigDecimal?
            val _customerCount  = parcel.readSerializable() as BigDecimal?
            val _tradingVolAmnt  = parcel.readSerializable() as BigDecimal?
            val _salaryCurrCode  = parcel.readString()
            val _packageRecId  = parcel.readSerializable() as BigDecimal?
            val _processCode  = parcel.readString()
            val _priceInd  = parcel.readString()
            val _firmPriceInqId  = parcel.readString()
            val _offerDigitalInd  = parcel.readString()
            val _demandDate  = parcel.readSerializable() as BigDecimal?
            val _pPackageRecId  = parcel.readSerializable() as BigDecimal?
            val _pPacketCode  = parcel.readString()
            val _pPiceInd  = parcel.readString()
            val _pFreePriceInd  = parcel.readString()
            val _pCcFreePrcInd  = parcel.readString()
            val _pStatusCode  = parcel.readString()
            val _pExpireDate  = parcel.readSerializable() as BigDecimal?
            val _pPriorityNum  = parcel.readSerializable() as BigDecimal?
            val _pInstanceId  = parcel.readString()
            val _cardExplantionLen  = parcel.readSerializable() as BigDecimal?
            val _cardExplantionVal  = parcel.readString()
            val _cardPrivilegeIcon  = parcel.readString()
            // This count is read only after all scalar fields, matching where writeToParcel placed
            // it.
            val _packageProposalDetailListSize = parcel.readInt()
            // Creates exactly as many lines as the count says, each consuming its own bytes in
            // turn. With a count of 2, createFromParcel runs twice, and with 0 the result is an
            // empty list. The result is a mutable list, even though the property is typed as List.
            val _packageProposalDetailListData = (0 until _packageProposalDetailListSize).map { SalaryAgreementPackageProposalDetailLineOutput.CREATOR.createFromParcel(parcel) }.toMutableList()
            // Named arguments tie each value to its property, so the constructor's parameter order
            // does not matter here; only the read order above does.
            return SalaryAgreementPackageProposalDetailOutput(
                protocolNum = _protocolNum,
                sequenceNum = _sequenceNum,
                offerNum = _offerNum,
                monthNum = _monthNum,
                blockedDayCount = _blockedDayCount,
                offerExpireDate = _offerExpireDate,
                pricingGroupCode = _pricingGroupCode,
                bonusAmount = _bonusAmount,
                ccFreePriceInd = _ccFreePriceInd,
                bonusUsedInd = _bonusUsedInd,
                bonusCurrCode = _bonusCurrCode,
                cashInd = _cashInd,
                cashAmount = _cashAmount,
                demnandCurrCode = _demnandCurrCode,
                costRate = _costRate,
                customerCount = _customerCount,
                tradingVolAmnt = _tradingVolAmnt,
                salaryCurrCode = _salaryCurrCode,
                packageRecId = _packageRecId,
                processCode = _processCode,
                priceInd = _priceInd,
                firmPriceInqId = _firmPriceInqId,
                offerDigitalInd = _offerDigitalInd,
                demandDate = _demandDate,
                pPackageRecId = _pPackageRecId,
                pPacketCode = _pPacketCode,
                pPiceInd = _pPiceInd,
                pFreePriceInd = _pFreePriceInd,
                pCcFreePrcInd = _pCcFreePrcInd,
                pStatusCode = _pStatusCode,
                pExpireDate = _pExpireDate,
                pPriorityNum = _pPriorityNum,
                pInstanceId = _pInstanceId,
                cardExplantionLen = _cardExplantionLen,
                cardExplantionVal = _cardExplantionVal,
                cardPrivilegeIcon = _cardPrivilegeIcon,
                packageProposalDetailList = _packageProposalDetailListData
            )
        }

        /**
         * Supplies a null-filled array of the requested size for Parcel code that reads arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<SalaryAgreementPackageProposalDetailOutput?> = arrayOfNulls(size)
    }

    /**
     * Android finds a Parcelable's creator by looking up a static field named CREATOR on the
     * class.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalaryAgreementPackageProposalDetailOutput> = ParcelCreator()
    }
}
