package com.solrotro.pfm.output.credit.installmentcredit;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;
import java.math.BigDecimal;
import com.solrotro.pfm.output.common.ComboOutputData;

public class InstallmentCreditApplicationOutput extends BaseGsonOutput {

	/**
	 * The account balance the application may use.
	 */
	public static class Balance extends BaseGsonOutput {

		public BigDecimal balance;

		public BigDecimal getBalance() {
			return balance;
		}

		public void setBalance(BigDecimal balance) {
			this.balance = balance;
		}
	}

	/**
	 * The calculated plan: rate, installment, annual cost, total, postponement, and the plan key.
	 */
	public static class Calculate extends BaseGsonOutput {

		public BigDecimal interestRate;

		public BigDecimal getInterestRate() {
			return interestRate;
		}

		public void setInterestRate(BigDecimal interestRate) {
			this.interestRate = interestRate;
		}

		public BigDecimal installmentAmount;

		public BigDecimal getInstallmentAmount() {
			return installmentAmount;
		}

		public void setInstallmentAmount(BigDecimal installmentAmount) {
			this.installmentAmount = installmentAmount;
		}

		public BigDecimal annualCost;

		public BigDecimal getAnnualCost() {
			return annualCost;
		}

		public void setAnnualCost(BigDecimal annualCost) {
			this.annualCost = annualCost;
		}

		public BigDecimal totalCreditAmount;

		public BigDecimal getTotalCreditAmount() {
			return totalCreditAmount;
		}

		public void setTotalCreditAmount(BigDecimal totalCreditAmount) {
			this.totalCreditAmount = totalCreditAmount;
		}

		public String postponeDayCount;

		public String getPostponeDayCount() {
			return postponeDayCount;
		}

		public void setPostponeDayCount(String postponeDayCount) {
			this.postponeDayCount = postponeDayCount;
		}

		public String postponeType;

		public String getPostponeType() {
			return postponeType;
		}

		public void setPostponeType(String postponeType) {
			this.postponeType = postponeType;
		}

		public String paymentPlanKey;

		public String getPaymentPlanKey() {
			return paymentPlanKey;
		}

		public void setPaymentPlanKey(String paymentPlanKey) {
			this.paymentPlanKey = paymentPlanKey;
		}
	}

	/**
	 * The due counts the customer can choose (empty: none for this amount).
	 */
	public static class Due extends BaseGsonOutput {

		public List<ComboOutputData> dueList;

		public List<ComboOutputData> getDueList() {
			return dueList;
		}

		public void setDueList(List<ComboOutputData> dueList) {
			this.dueList = dueList;
		}
	}

	/**
	 * The limit the application may use.
	 */
	public static class LimitResult extends BaseGsonOutput {

		public BigDecimal limitAmount;

		public BigDecimal getLimitAmount() {
			return limitAmount;
		}

		public void setLimitAmount(BigDecimal limitAmount) {
			this.limitAmount = limitAmount;
		}
	}

	/**
	 * The contract document (Base64 PDF) the page shows before the confirmation.
	 */
	public static class PdfData extends BaseGsonOutput {

		public String pdfData;

		public String getPdfData() {
			return pdfData;
		}

		public void setPdfData(String pdfData) {
			this.pdfData = pdfData;
		}
	}

	/**
	 * Whether the customer may apply, and the message when not.
	 */
	public static class SuitableApplication extends BaseGsonOutput {

		public boolean suitable;

		public boolean isSuitable() {
			return suitable;
		}

		public void setSuitable(boolean suitable) {
			this.suitable = suitable;
		}

		public String message;

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}
}
