package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;
import java.util.List;

public class PensionOperationPromotionMobileOutput extends BaseGsonOutput {

	public List<SalaryCustomerRetiringBankSalaryTransferLineOutput> bankChangeAvailableSalaryList;

	public List<SalaryCustomerRetiringBankSalaryTransferLineOutput> promotionAvailableSalaryList;

	public SgkPaymentToolMobileOutput accountContainer;

	public List<SalaryCustomerRetiringBankSalaryTransferLineOutput> bankChangeBlockagedSalaryList;

	public List<SalaryCustomerRetiringBankSalaryTransferLineOutput> promotionUnavailableSalaryList;

}
