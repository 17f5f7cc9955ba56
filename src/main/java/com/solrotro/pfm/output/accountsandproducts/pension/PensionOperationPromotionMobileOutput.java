package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;
import java.util.List;

public class PensionOperationPromotionMobileOutput extends BaseGsonOutput {

	public List<String> bankChangeAvailableSalaryList;

	public List<String> promotionAvailableSalaryList;

	public SgkPaymentToolMobileOutput accountContainer;

	public List<String> bankChangeBlockagedSalaryList;

	public List<String> promotionUnavailableSalaryList;

}
