package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class RewardTransferConfirmMobileInput extends BaseGsonInput {

	public String selectedToCard;

	public BigDecimal tutar;

}
