package com.solrotro.pfm.input.accountsandproducts.membermerchant;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class BlockageRemovalEntryAjaxInput extends BaseGsonInput {

	public String dovizTipi;

	public String blockageRemovalAccount;

	public BigDecimal brutTutar;

}
