package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import java.util.List;

public class PensionContractDetailMobileOutput extends BaseGsonOutput {

	public OverdraftAndCreditApplicationMobileOutput headerOutput;

	public List<OutputMobileData> contractInfoList;

	public String selectedContractItemValue;

	public boolean fundDistributionBtnVisible;

	public boolean paymentBtnVisible;

	public boolean contrChangeBtnVisible;

	public boolean paymentInstChangeBtnVisible;

	public boolean otherPensionOperationsBtnVisible;

}
