package com.solrotro.pfm.input.paramatik;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class PublicParamatikWithdrawMoneyConfirmInput extends BaseGsonInput {

	public String card;

	public String account;

	public BigDecimal amount;

	public String hiddenENCFIELDS;

	public String latitude;

	public String longitude;

	public String saveAsQuickMoneyWithdrawalFlag;

}
