package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;

public class PensionContractDetailMobileOutput extends BaseGsonOutput {

	public OverdraftAndCreditApplicationMobileOutput headerOutput;

	public String contractInfoList;

	public String selectedContractItemValue;

	public boolean fundDistributionBtnVisible;

	public boolean paymentBtnVisible;

	public boolean contrChangeBtnVisible;

	public boolean paymentInstChangeBtnVisible;

	public boolean otherPensionOperationsBtnVisible;

}
