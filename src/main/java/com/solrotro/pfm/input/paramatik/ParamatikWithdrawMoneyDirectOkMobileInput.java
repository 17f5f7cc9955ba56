package com.solrotro.pfm.input.paramatik;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class ParamatikWithdrawMoneyDirectOkMobileInput extends BaseGsonInput {

	public String account;

	public String prepaidCard;

	public BigDecimal amount;

	public String saveAsQuickMoneyWithdrawalFlag;

	public String latitude;

	public String longitude;

	public String qrCode;

	public boolean quickMoneyWithdrawal;

}
