package com.solrotro.pfm.input.credit.installmentcredit;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class InstallmentCreditApplicationInput extends BaseGsonInput {

	/**
	 * The account whose balance the application page reads.
	 */
	public static class Balance extends BaseGsonInput {

		public String unitNumber;

		public String getUnitNumber() {
			return unitNumber;
		}

		public void setUnitNumber(String unitNumber) {
			this.unitNumber = unitNumber;
		}

		public String accountNumber;

		public String getAccountNumber() {
			return accountNumber;
		}

		public void setAccountNumber(String accountNumber) {
			this.accountNumber = accountNumber;
		}
	}

	/**
	 * The calculation request: the overdraft account, the chosen due count and the currency.
	 */
	public static class Calculate extends Balance {

		public String dueCount;

		public String getDueCount() {
			return dueCount;
		}

		public void setDueCount(String dueCount) {
			this.dueCount = dueCount;
		}

		public String currencyCode;

		public String getCurrencyCode() {
			return currencyCode;
		}

		public void setCurrencyCode(String currencyCode) {
			this.currencyCode = currencyCode;
		}
	}

	/**
	 * The application to confirm: the account, the due count and the chosen payment plan.
	 */
	public static class Confirm extends Balance {

		public String dueCount;

		public String getDueCount() {
			return dueCount;
		}

		public void setDueCount(String dueCount) {
			this.dueCount = dueCount;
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
	 * The due-count (and limit) request: the account, the amount asked for and the spending installment in process.
	 */
	public static class Due extends BaseGsonInput {

		public String unitNumber;

		public String getUnitNumber() {
			return unitNumber;
		}

		public void setUnitNumber(String unitNumber) {
			this.unitNumber = unitNumber;
		}

		public String accountNumber;

		public String getAccountNumber() {
			return accountNumber;
		}

		public void setAccountNumber(String accountNumber) {
			this.accountNumber = accountNumber;
		}

		public BigDecimal creditAmount;

		public BigDecimal getCreditAmount() {
			return creditAmount;
		}

		public void setCreditAmount(BigDecimal creditAmount) {
			this.creditAmount = creditAmount;
		}

		public boolean spendingInstallmentInProcess;

		public boolean isSpendingInstallmentInProcess() {
			return spendingInstallmentInProcess;
		}

		public void setSpendingInstallmentInProcess(boolean spendingInstallmentInProcess) {
			this.spendingInstallmentInProcess = spendingInstallmentInProcess;
		}

		public String txnInstanceId;

		public String getTxnInstanceId() {
			return txnInstanceId;
		}

		public void setTxnInstanceId(String txnInstanceId) {
			this.txnInstanceId = txnInstanceId;
		}
	}

	/**
	 * The contract document request: the account and the contract type (KMH_CONTRACT, TKMH_CONTRACT_TYPE).
	 */
	public static class KMHContract extends BaseGsonInput {

		public String unitNumber;

		public String getUnitNumber() {
			return unitNumber;
		}

		public void setUnitNumber(String unitNumber) {
			this.unitNumber = unitNumber;
		}

		public String accountNumber;

		public String getAccountNumber() {
			return accountNumber;
		}

		public void setAccountNumber(String accountNumber) {
			this.accountNumber = accountNumber;
		}

		public String contractType;

		public String getContractType() {
			return contractType;
		}

		public void setContractType(String contractType) {
			this.contractType = contractType;
		}
	}
}
