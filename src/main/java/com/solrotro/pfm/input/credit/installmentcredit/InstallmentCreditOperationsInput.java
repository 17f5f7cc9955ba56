package com.solrotro.pfm.input.credit.installmentcredit;

import com.solrotro.android.bean.BaseGsonInput;

public class InstallmentCreditOperationsInput extends BaseGsonInput {

	/**
	 * The installment credit to cancel or close.
	 */
	public static class CancelAndClosureOperation extends BaseGsonInput {

		public String itemValue;

		public String getItemValue() {
			return itemValue;
		}

		public void setItemValue(String itemValue) {
			this.itemValue = itemValue;
		}
	}

	/**
	 * The closure to confirm: the credit and the paying account.
	 */
	public static class ClosureConfirm extends BaseGsonInput {

		public String itemValue;

		public String getItemValue() {
			return itemValue;
		}

		public void setItemValue(String itemValue) {
			this.itemValue = itemValue;
		}

		public String selectedAccount;

		public String getSelectedAccount() {
			return selectedAccount;
		}

		public void setSelectedAccount(String selectedAccount) {
			this.selectedAccount = selectedAccount;
		}
	}

	/**
	 * The account whose installment credits are listed.
	 */
	public static class OperationsList extends BaseGsonInput {

		public String unitNum;

		public String getUnitNum() {
			return unitNum;
		}

		public void setUnitNum(String unitNum) {
			this.unitNum = unitNum;
		}

		public String accountNum;

		public String getAccountNum() {
			return accountNum;
		}

		public void setAccountNum(String accountNum) {
			this.accountNum = accountNum;
		}
	}

	/**
	 * The installment credit to pay.
	 */
	public static class PaymentEntry extends BaseGsonInput {

		public String itemValue;

		public String getItemValue() {
			return itemValue;
		}

		public void setItemValue(String itemValue) {
			this.itemValue = itemValue;
		}
	}
}
