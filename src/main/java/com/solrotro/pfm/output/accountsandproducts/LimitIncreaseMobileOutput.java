/*
 * Holds the result of a limit increase check for one card as private fields, reached only through
 * getters and setters. None of the accessors validates or copies its value. Money values are
 * BigDecimal, some yes/no values are stored as strings while others are booleans, and errors
 * arrive as a list of codes. The class has no parcel support.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class LimitIncreaseMobileOutput extends BaseGsonOutput {

	private String moduleResponse;
	private String offerType;
	private String evergreenAvail;
	/**
	 * Primitive booleans such as this one read as false until a setter stores another value.
	 */
	private boolean offerExist;
	private String rltdRequestId;
	private String cardNumber;
	/**
	 * BigDecimal amounts stay null until set, so callers must check for null before doing
	 * arithmetic or comparisons.
	 */
	private BigDecimal incomeAmount;
	private BigDecimal cusLimitAmount;
	private BigDecimal limitGapAmount;
	private String offerContent;
	private boolean limitIncreaseFromDTY;
	/**
	 * These two flags are strings rather than booleans, so testing them means comparing text, and
	 * a missing value is null rather than false.
	 */
	private String flgLimitUpdated;
	private String flgLksCapped;
	private boolean limitIncreaseEvergreen;
	/**
	 * Two separate new-limit amounts are held; nothing in this class relates them to each other or
	 * to cusLimitAmount or limitGapAmount.
	 */
	private BigDecimal limitAmountNew;
	private BigDecimal limitAmountNew2;
	private String closeReasonCode;
	private BigDecimal cusAvailLmtAmnt;
	/**
	 * Its accessors keep the m in their names, as ismSalaryExist and setmSalaryExist.
	 */
	private boolean mSalaryExist;
	private List<String> errorCodes;

	public LimitIncreaseMobileOutput() {
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it show in this object.
	 */
	public List<String> getErrorCodes() {
		return errorCodes;
	}

	/**
	 * Stores the given reference as is, and accepts null.
	 */
	public void setErrorCodes(List<String> errorCodes) {
		this.errorCodes = errorCodes;
	}

	public boolean ismSalaryExist() {
		return mSalaryExist;
	}

	public void setmSalaryExist(boolean mSalaryExist) {
		this.mSalaryExist = mSalaryExist;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * Returns null if no income amount was ever set.
	 */
	public BigDecimal getIncomeAmount() {
		return incomeAmount;
	}

	public void setIncomeAmount(BigDecimal incomeAmount) {
		this.incomeAmount = incomeAmount;
	}

	public BigDecimal getCusLimitAmount() {
		return cusLimitAmount;
	}

	public void setCusLimitAmount(BigDecimal cusLimitAmount) {
		this.cusLimitAmount = cusLimitAmount;
	}

	public BigDecimal getCusAvailLmtAmnt() {
		return cusAvailLmtAmnt;
	}

	public void setCusAvailLmtAmnt(BigDecimal cusAvailLmtAmnt) {
		this.cusAvailLmtAmnt = cusAvailLmtAmnt;
	}

	public BigDecimal getLimitGapAmount() {
		return limitGapAmount;
	}

	public void setLimitGapAmount(BigDecimal limitGapAmount) {
		this.limitGapAmount = limitGapAmount;
	}

	public String getRltdRequestId() {
		return rltdRequestId;
	}

	public void setRltdRequestId(String rltdRequestId) {
		this.rltdRequestId = rltdRequestId;
	}

	public String getEvergreenAvail() {
		return evergreenAvail;
	}

	public void setEvergreenAvail(String evergreenAvail) {
		this.evergreenAvail = evergreenAvail;
	}

	public String getOfferType() {
		return offerType;
	}

	public void setOfferType(String offerType) {
		this.offerType = offerType;
	}

	public String getModuleResponse() {
		return moduleResponse;
	}

	public void setModuleResponse(String moduleResponse) {
		this.moduleResponse = moduleResponse;
	}

	public String getCloseReasonCode() {
		return closeReasonCode;
	}

	public void setCloseReasonCode(String closeReasonCode) {
		this.closeReasonCode = closeReasonCode;
	}

	public String getFlgLimitUpdated() {
		return flgLimitUpdated;
	}

	public void setFlgLimitUpdated(String flgLimitUpdated) {
		this.flgLimitUpdated = flgLimitUpdated;
	}

	public String getFlgLksCapped() {
		return flgLksCapped;
	}

	public void setFlgLksCapped(String flgLksCapped) {
		this.flgLksCapped = flgLksCapped;
	}

	/**
	 * Returns false unless a setter stored true.
	 */
	public boolean isLimitIncreaseEvergreen() {
		return limitIncreaseEvergreen;
	}

	public void setLimitIncreaseEvergreen(boolean limitIncreaseEvergreen) {
		this.limitIncreaseEvergreen = limitIncreaseEvergreen;
	}

	public BigDecimal getLimitAmountNew2() {
		return limitAmountNew2;
	}

	public void setLimitAmountNew2(BigDecimal limitAmountNew2) {
		this.limitAmountNew2 = limitAmountNew2;
	}

	public BigDecimal getLimitAmountNew() {
		return limitAmountNew;
	}

	public void setLimitAmountNew(BigDecimal limitAmountNew) {
		this.limitAmountNew = limitAmountNew;
	}

	public boolean isLimitIncreaseFromDTY() {
		return limitIncreaseFromDTY;
	}

	public void setLimitIncreaseFromDTY(boolean limitIncreaseFromDTY) {
		this.limitIncreaseFromDTY = limitIncreaseFromDTY;
	}

	public String getOfferContent() {
		return offerContent;
	}

	public void setOfferContent(String offerContent) {
		this.offerContent = offerContent;
	}

	/**
	 * Reads as false until setOfferExist(true) is called.
	 */
	public boolean isOfferExist() {
		return offerExist;
	}

	public void setOfferExist(boolean offerExist) {
		this.offerExist = offerExist;
	}
}
