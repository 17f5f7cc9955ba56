package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;

/**
 * What the card debt payment's help page is opened with: the early payment date ("" when none)
 * and the selected card's detail (null when it was never loaded).
 */
public class CardDebtPaymentHelpPageOutput extends BaseOutputBean {
	public String earlyPaymentDate;
	public CardDetailMobileOutput cardDetail;
}
