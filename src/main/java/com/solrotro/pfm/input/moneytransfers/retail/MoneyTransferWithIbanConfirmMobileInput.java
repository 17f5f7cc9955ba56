package com.solrotro.pfm.input.moneytransfers.retail;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferWithIbanConfirmMobileInput extends BaseGsonInput {

	public String badgeWithAnimationOrNot;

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

	public String amount;

	public String explanation;

	public String rentType;

	public boolean hasProcessEFT;

}
