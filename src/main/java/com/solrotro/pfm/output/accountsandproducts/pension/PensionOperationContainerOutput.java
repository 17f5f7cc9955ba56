package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionOperationContainerOutput extends BaseGsonOutput {

	public String bankChange;

	public PensionOperationPromotionMobileOutput pensionContainer;

}
