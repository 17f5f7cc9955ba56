package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionContractDetailMobileOutput extends BaseGsonOutput {

	public String headerOutput;

	public String contractInfoList;

	public String selectedContractItemValue;

	public String fundDistributionBtnVisible;

	public String paymentBtnVisible;

	public String contrChangeBtnVisible;

	public String paymentInstChangeBtnVisible;

	public String otherPensionOperationsBtnVisible;

}
