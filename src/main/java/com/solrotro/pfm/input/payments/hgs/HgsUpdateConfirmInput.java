package com.solrotro.pfm.input.payments.hgs;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class HgsUpdateConfirmInput extends BaseGsonInput {

	public BigDecimal altLimit;

	public BigDecimal otomatikOdemeTutari;

	public String telefon;

	public String email;

	public String displaytelefon;

	public String card;

	public String account;

}
