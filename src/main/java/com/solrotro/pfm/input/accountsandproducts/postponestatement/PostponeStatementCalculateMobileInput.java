package com.solrotro.pfm.input.accountsandproducts.postponestatement;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementInstallmentOptionMobileOutput;

public class PostponeStatementCalculateMobileInput extends BaseGsonInput {

	public String pcmType;

	public PostponeStatementInstallmentOptionMobileOutput pcmParameterOutput;

	public BigDecimal amount;

}
