package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionOperationContainerOutput extends BaseGsonOutput {

	public boolean bankChange;

	public PensionOperationPromotionMobileOutput pensionContainer;

}
