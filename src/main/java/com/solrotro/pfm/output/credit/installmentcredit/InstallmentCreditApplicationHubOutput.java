package com.solrotro.pfm.output.credit.installmentcredit;

import com.solrotro.android.bean.BaseGsonOutput;

public class InstallmentCreditApplicationHubOutput extends BaseGsonOutput {

	public String unitNum;

	public String accountNum;

	public boolean spendingInstallmentInProcess;

	public boolean cashUsage;

	public boolean debtUsage;

	public boolean processInstallment;

	public boolean installmentProcessExist;

	public String getUnitNum() {
		return unitNum;
	}

	public String getAccountNum() {
		return accountNum;
	}

	public boolean isSpendingInstallmentInProcess() {
		return spendingInstallmentInProcess;
	}

	public boolean isCashUsage() {
		return cashUsage;
	}

	public boolean isDebtUsage() {
		return debtUsage;
	}

	public boolean isProcessInstallment() {
		return processInstallment;
	}

	public boolean isInstallmentProcessExist() {
		return installmentProcessExist;
	}

}
