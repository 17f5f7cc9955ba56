package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;

public class PensionContractDetailMobileOutput extends BaseGsonOutput {

	public OverdraftAndCreditApplicationMobileOutput headerOutput;

	public String contractInfoList;

	public String selectedContractItemValue;

	public String fundDistributionBtnVisible;

	public String paymentBtnVisible;

	public String contrChangeBtnVisible;

	public String paymentInstChangeBtnVisible;

	public String otherPensionOperationsBtnVisible;

}
