package com.solrotro.pfm.input.payments.hgs;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class OgsUpdateConfirmInput extends BaseGsonInput {

	public String plakaText;

	public BigDecimal altLimit;

	public BigDecimal otomatikOdemeTutari;

	public String telefon;

	public String email;

	public String displaytelefon;

	public String card;

	public String account;

}
