package com.solrotro.pfm.input.moneytransfers.retail;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferWithIbanConfirmMobileInput extends BaseGsonInput {
	public boolean withQR;

	public boolean badgeWithAnimationOrNot;

	public String debitAccount;

	public String debitCreditCard;

	public String guvenlikKodu1;

	public String guvenlikKodu2;

	public String guvenlikKodu3;

	public String krediKartSktAy;

	public String krediKartSktYil;

	public String debitPrepaidCard;

	public String iban;

	public String receiverNameSurname;

	public String taxOrTckn;

	public String processDate;

	public java.math.BigDecimal amount;

	public String explanation;

	public String rentType;

	public boolean hasProcessEFT;

}
