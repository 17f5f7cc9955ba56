/*
 * Describes one insurance offer as a flat bean: policy identifiers, agency and status codes,
 * premium and date values, discount and service flags, five package choice and acknowledgement
 * pairs, vehicle and plate details, the customer, and the account or card tied to it. Each getter
 * returns its field and each setter replaces it without checks, so any combination of values,
 * including nulls, can be stored. Numbers and most dates are BigDecimal, while flags and codes are
 * String, and this decides how callers must compare and format them. Instances are gathered in
 * lists by SavingInsuranceOfferListContainerMobileOutput.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class SavingInsuranceOfferListMobileOutput extends BaseGsonOutput {

    /**
     * The identifiers are BigDecimal, and BigDecimal.equals also compares scale, so a policyNum of
     * 5 and one of 5.0 are not equal. compareTo returns 0 for that pair, so use compareTo when
     * matching offers by number.
     */
    private BigDecimal policyGroupNum;
    private BigDecimal renewalNum;
    private BigDecimal endorsementNum;
    private BigDecimal policyNum;
    private BigDecimal internalEndorsNum;
    private BigDecimal changeSequenceNum;
    private String agencyCode;
    private String subAgencyCode;
    /**
     * Kept as BigDecimal, not a date type. No format is enforced here, so callers must not assume
     * one when comparing or displaying it.
     */
    private BigDecimal processingDate;
    /**
     * The status fields are free strings; this class checks them against no set of allowed codes.
     */
    private String statusCode;
    private String statusReasonCode;
    private String recordType;
    private String sourceId;
    private String companyCode;

    /**
     * An exact decimal amount, so keep it as BigDecimal through sums. Converting to double can
     * round: 0.1 plus 0.2 gives 0.30000000000000004 as double but 0.3 as BigDecimal.
     */
    private BigDecimal totGrossPrmAmount;
    /**
     * The start, end and proposal due dates are BigDecimal, while offerDueDate further down is a
     * String, so the offer carries two date representations that must be handled separately.
     */
    private BigDecimal policyStartDate;
    private BigDecimal policyEndDate;
    private BigDecimal proposalDueDate;

    /**
     * The flags are Strings, not booleans, so they can hold any text, an empty string or null.
     * Nothing here maps them to true or false.
     */
    private String contractServiceFlag;
    private String damageFreeDiscFlag;
    private String cashDamageFreeFlag;

    /**
     * The discount values are also Strings and are not parsed, so the caller must convert them
     * before doing any arithmetic.
     */
    private String contractServiceDisc;
    private String cashDamageFreeDisc;
    private String damageFreeDiscount;

    /**
     * Each packageNChoice pairs with packageNAck only by its number. The code does not tie them,
     * so setting one does not change or clear the other.
     */
    private String package1Choice;
    private String package2Choice;
    private String package3Choice;

    private String package1Ack;
    private String package2Ack;
    private String package3Ack;

    /**
     * Packages 4 and 5 follow the same pairing as 1 to 3 but are declared apart. There are exactly
     * five pairs and no list form, so a sixth package would need new fields and accessors.
     */
    private String package4Choice;
    private String package5Choice;

    private String package4Ack;
    private String package5Ack;

    /**
     * The vehicle descriptors are stored as given, with no lookup between vehicleValueCode and the
     * model and brand texts.
     */
    private String vehicleValueCode;
    private String modelAck;
    private String brandAck;
    private String nameSurnameText;
    /**
     * customerNum is a BigDecimal id and nameSurnameText is a separate String; nothing checks that
     * they describe the same person.
     */
    private BigDecimal customerNum;
    /**
     * plateNo, plateCityCode and plateParsed are set independently. Nothing here derives
     * plateParsed from the other two, so they agree only if the caller sets them to agree.
     */
    private String plateNo;
    private String plateCityCode;
    /**
     * An offer can carry both an account (accountNum with accountUnitNum) and a creditCardId. This
     * class does not make them exclusive, so readers decide which one applies.
     */
    private BigDecimal accountNum;
    private BigDecimal accountUnitNum;
    private String creditCardId;
    /**
     * The model year is a BigDecimal, so 2015 and 2015.0 differ under equals, as with the
     * identifiers above.
     */
    private BigDecimal modelYear;
    /**
     * itemValue and offerDueDate share names and String type with fields in
     * SavingInsuranceEntryStep3MobileOutput, but no code here copies values between the two
     * classes.
     */
    private String itemValue;
    private String plateParsed;
    private String additionalGuarantiesAndServices;
    private String discounts;
    private String offerDueDate;

    public BigDecimal getModelYear() {
        return modelYear;
    }

    public void setModelYear(BigDecimal modelYear) {
        this.modelYear = modelYear;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Setters store the given reference. BigDecimal and String are immutable, so sharing them with
     * the caller cannot change this object later.
     */
    public BigDecimal getPolicyGroupNum() {
        return policyGroupNum;
    }

    public void setPolicyGroupNum(BigDecimal policyGroupNum) {
        this.policyGroupNum = policyGroupNum;
    }

    public BigDecimal getRenewalNum() {
        return renewalNum;
    }

    public void setRenewalNum(BigDecimal renewalNum) {
        this.renewalNum = renewalNum;
    }

    public BigDecimal getEndorsementNum() {
        return endorsementNum;
    }

    public void setEndorsementNum(BigDecimal endorsementNum) {
        this.endorsementNum = endorsementNum;
    }

    public BigDecimal getPolicyNum() {
        return policyNum;
    }

    public void setPolicyNum(BigDecimal policyNum) {
        this.policyNum = policyNum;
    }

    public BigDecimal getInternalEndorsNum() {
        return internalEndorsNum;
    }

    public void setInternalEndorsNum(BigDecimal internalEndorsNum) {
        this.internalEndorsNum = internalEndorsNum;
    }

    public BigDecimal getChangeSequenceNum() {
        return changeSequenceNum;
    }

    public void setChangeSequenceNum(BigDecimal changeSequenceNum) {
        this.changeSequenceNum = changeSequenceNum;
    }

    public String getAgencyCode() {
        return agencyCode;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    public String getSubAgencyCode() {
        return subAgencyCode;
    }

    public void setSubAgencyCode(String subAgencyCode) {
        this.subAgencyCode = subAgencyCode;
    }

    public BigDecimal getProcessingDate() {
        return processingDate;
    }

    public void setProcessingDate(BigDecimal processingDate) {
        this.processingDate = processingDate;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusReasonCode() {
        return statusReasonCode;
    }

    public void setStatusReasonCode(String statusReasonCode) {
        this.statusReasonCode = statusReasonCode;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public BigDecimal getTotGrossPrmAmount() {
        return totGrossPrmAmount;
    }

    public void setTotGrossPrmAmount(BigDecimal totGrossPrmAmount) {
        this.totGrossPrmAmount = totGrossPrmAmount;
    }

    public BigDecimal getPolicyStartDate() {
        return policyStartDate;
    }

    public void setPolicyStartDate(BigDecimal policyStartDate) {
        this.policyStartDate = policyStartDate;
    }

    public BigDecimal getPolicyEndDate() {
        return policyEndDate;
    }

    public void setPolicyEndDate(BigDecimal policyEndDate) {
        this.policyEndDate = policyEndDate;
    }

    public BigDecimal getProposalDueDate() {
        return proposalDueDate;
    }

    public void setProposalDueDate(BigDecimal proposalDueDate) {
        this.proposalDueDate = proposalDueDate;
    }

    public String getContractServiceFlag() {
        return contractServiceFlag;
    }

    public void setContractServiceFlag(String contractServiceFlag) {
        this.contractServiceFlag = contractServiceFlag;
    }

    public String getDamageFreeDiscFlag() {
        return damageFreeDiscFlag;
    }

    public void setDamageFreeDiscFlag(String damageFreeDiscFlag) {
        this.damageFreeDiscFlag = damageFreeDiscFlag;
    }

    public String getCashDamageFreeFlag() {
        return cashDamageFreeFlag;
    }

    public void setCashDamageFreeFlag(String cashDamageFreeFlag) {
        this.cashDamageFreeFlag = cashDamageFreeFlag;
    }

    public String getContractServiceDisc() {
        return contractServiceDisc;
    }

    public void setContractServiceDisc(String contractServiceDisc) {
        this.contractServiceDisc = contractServiceDisc;
    }

    public String getCashDamageFreeDisc() {
        return cashDamageFreeDisc;
    }

    public void setCashDamageFreeDisc(String cashDamageFreeDisc) {
        this.cashDamageFreeDisc = cashDamageFreeDisc;
    }

    public String getDamageFreeDiscount() {
        return damageFreeDiscount;
    }

    public void setDamageFreeDiscount(String damageFreeDiscount) {
        this.damageFreeDiscount = damageFreeDiscount;
    }

    public String getPackage1Choice() {
        return package1Choice;
    }

    public void setPackage1Choice(String package1Choice) {
        this.package1Choice = package1Choice;
    }

    public String getPackage2Choice() {
        return package2Choice;
    }

    public void setPackage2Choice(String package2Choice) {
        this.package2Choice = package2Choice;
    }

    public String getPackage3Choice() {
        return package3Choice;
    }

    public void setPackage3Choice(String package3Choice) {
        this.package3Choice = package3Choice;
    }

    public String getPackage1Ack() {
        return package1Ack;
    }

    public void setPackage1Ack(String package1Ack) {
        this.package1Ack = package1Ack;
    }

    public String getPackage2Ack() {
        return package2Ack;
    }

    public void setPackage2Ack(String package2Ack) {
        this.package2Ack = package2Ack;
    }

    public String getPackage3Ack() {
        return package3Ack;
    }

    public void setPackage3Ack(String package3Ack) {
        this.package3Ack = package3Ack;
    }

    public String getPackage4Choice() {
        return package4Choice;
    }

    public void setPackage4Choice(String package4Choice) {
        this.package4Choice = package4Choice;
    }

    public String getPackage5Choice() {
        return package5Choice;
    }

    public void setPackage5Choice(String package5Choice) {
        this.package5Choice = package5Choice;
    }

    public String getPackage4Ack() {
        return package4Ack;
    }

    public void setPackage4Ack(String package4Ack) {
        this.package4Ack = package4Ack;
    }

    public String getPackage5Ack() {
        return package5Ack;
    }

    public void setPackage5Ack(String package5Ack) {
        this.package5Ack = package5Ack;
    }

    public String getVehicleValueCode() {
        return vehicleValueCode;
    }

    public void setVehicleValueCode(String vehicleValueCode) {
        this.vehicleValueCode = vehicleValueCode;
    }

    public String getModelAck() {
        return modelAck;
    }

    public void setModelAck(String modelAck) {
        this.modelAck = modelAck;
    }

    public String getBrandAck() {
        return brandAck;
    }

    public void setBrandAck(String brandAck) {
        this.brandAck = brandAck;
    }

    public String getNameSurnameText() {
        return nameSurnameText;
    }

    public void setNameSurnameText(String nameSurnameText) {
        this.nameSurnameText = nameSurnameText;
    }

    public BigDecimal getCustomerNum() {
        return customerNum;
    }

    public void setCustomerNum(BigDecimal customerNum) {
        this.customerNum = customerNum;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getPlateCityCode() {
        return plateCityCode;
    }

    public void setPlateCityCode(String plateCityCode) {
        this.plateCityCode = plateCityCode;
    }

    public BigDecimal getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(BigDecimal accountNum) {
        this.accountNum = accountNum;
    }

    public BigDecimal getAccountUnitNum() {
        return accountUnitNum;
    }

    public void setAccountUnitNum(BigDecimal accountUnitNum) {
        this.accountUnitNum = accountUnitNum;
    }

    public String getCreditCardId() {
        return creditCardId;
    }

    public void setCreditCardId(String creditCardId) {
        this.creditCardId = creditCardId;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemValue() {
        return itemValue;
    }

    public String getPlateParsed() {
        return plateParsed;
    }

    public void setPlateParsed(String plateParsed) {
        this.plateParsed = plateParsed;
    }

    /**
     * The guarantees, services and discounts are single Strings, not lists, so any grouping inside
     * them is up to whoever builds and reads the text.
     */
    public String getAdditionalGuarantiesAndServices() {
        return additionalGuarantiesAndServices;
    }

    public void setAdditionalGuarantiesAndServices(String additionalGuarantiesAndServices) {
        this.additionalGuarantiesAndServices = additionalGuarantiesAndServices;
    }

    public String getDiscounts() {
        return discounts;
    }

    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    /**
     * Returns the String due date. The numeric proposalDueDate is kept separately and is never
     * compared with it here.
     */
    public String getOfferDueDate() {
        return offerDueDate;
    }

    public void setOfferDueDate(String offerDueDate) {
        this.offerDueDate = offerDueDate;
    }
}
