package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import java.util.List;

public class PensionOperationPromotionMobileOutput extends BaseGsonOutput {

	public List<SalaryCustomerRetiringBankSalaryTransferLineOutput> bankChangeAvailableSalaryList;

	public List<SalaryCustomerRetiringBankSalaryTransferLineOutput> promotionAvailableSalaryList;

	public AccountCardMobileContainerOutput accountContainer;

	public List<SalaryCustomerRetiringBankSalaryTransferLineOutput> bankChangeBlockagedSalaryList;

	public List<SalaryCustomerRetiringBankSalaryTransferLineOutput> promotionUnavailableSalaryList;

}
